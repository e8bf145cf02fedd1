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

/** Binding of an account row of a balance group (R.layout.row_summary_balances_account): its name and balance. */
public class RowSummaryBalancesAccountBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.account_name, 1);
        sViewsWithIds.put(R.id.account_balance, 2);
    }

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView amountText;

    @Nullable
    protected CurrencyAmount mItem;

    public RowSummaryBalancesAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private RowSummaryBalancesAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        nameText = (TextView) bindings[1];
        amountText = (TextView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
    }

    public void setItem(@Nullable CurrencyAmount item) {
        mItem = item;
        requestRebind();
    }

    @Nullable
    public CurrencyAmount getItem() {
        return mItem;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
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
        app.groupsummary.CurrencyAmount item = mItem;
        if (item == null) {
            return;
        }
        nameText.setText(item.getDisplayName());
        app.ui.adapters.TextBinder.setCurrencyText(amountText, item.getAmount(), item.getCurrency());
    }
}
