/*
 * Binds one CurrencyAmount to an account row. setItem stores it and requests a rebind, and
 * executeBindings later writes the name, the amount and the fee, each formatted in the item's
 * currency. The dirty flag links the two steps. The views come from mapBindings through an
 * id-to-slot table rather than from separate lookups.
 */
package jp.ralralia.ralralia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.groupsummary.CurrencyAmount;
import jp.ralralia.ralralia.R;

/**
 * Binding of an account row with an available balance (R.layout.row_summary_balances_account_with_available_balance):
 * its name, balance and the available balance the row's amount carries as its fee.
 */
public class RowSummaryBalancesAccountWithAvailableBalanceBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, which
     * is why the array size is 4 for three ids.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.account_name, 1);
        sViewsWithIds.put(R.id.account_balance, 2);
        sViewsWithIds.put(R.id.account_available_balance, 3);
    }

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView availableText;

    @Nullable
    protected CurrencyAmount mItem;

    public RowSummaryBalancesAccountWithAvailableBalanceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private RowSummaryBalancesAccountWithAvailableBalanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        nameText = (TextView) bindings[1];
        amountText = (TextView) bindings[2];
        availableText = (TextView) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
    }

    public void setItem(@Nullable CurrencyAmount item) {
        mItem = item;
        mDirty = true;
        requestRebind();
    }

    @Nullable
    public CurrencyAmount getItem() {
        return mItem;
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    // Set by each variable until the next frame binds them: the rebind runs only while it is set.
    private boolean mDirty = true;

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before the views are written, so hasPendingBindings reports false
        // even when the item is null and nothing is written.
        mDirty = false;
        app.groupsummary.CurrencyAmount item = mItem;
        // With a null item the three views keep whatever text they last showed; nothing is
        // blanked.
        if (item == null) {
            return;
        }
        nameText.setText(item.getDisplayName());
        app.ui.adapters.TextBinder.setCurrencyText(amountText, item.getAmount(), item.getCurrency());
        app.ui.adapters.TextBinder.setCurrencyText(availableText, item.getFee(), item.getCurrency());
    }
}
