/*
 * Shows one account as a row: its display name and its current balance, formatted in the account's
 * currency. setAccount stores the account, sets the single dirty flag and requests a rebind.
 * executeBindings clears the flag and writes both texts, or leaves them as they are when no
 * account is set. bind wraps an inflated row_account_summary view in a new binding on every call.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import jp.ralralia.ralralia.R;
import app.account2.AccountEntity;
import app.ui.adapters.TextBinder;

/** Binding of an account row of the corporate page (R.layout.row_account_summary): its name and balance. */
public class RowAccountSummaryBinding extends ViewDataBinding {
    /**
     * Slot 0 is the LinearLayout root; the name and balance views take slots 1 and 2, the indexes
     * the constructor casts.
     */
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
    protected AccountEntity mAccount;

    public RowAccountSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private RowAccountSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        nameText = (TextView) bindings[1];
        amountText = (TextView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @NonNull
    public static RowAccountSummaryBinding bind(@NonNull View root) {
        return new RowAccountSummaryBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public void setAccount(@Nullable AccountEntity value) {
        mAccount = value;
        mDirty = true;
        requestRebind();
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
        // Returns false for every id, so an account reaches the row only through setAccount.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the null check, so a binding without an account stops reporting pending
        // work but keeps its last text.
        mDirty = false;
        AccountEntity account = mAccount;
        if (account == null) {
            return;
        }
        nameText.setText(account.getDisplayName());
        // The balance and its currency both come from the same account, so the amount is always
        // formatted in that account's own currency.
        TextBinder.setCurrencyText(amountText, account.getCurrentBalance(), account.getCurrency());
    }
}
