/*
 * Writes the bindable expense count into countText as a quantity string, and rebinds only when the
 * count or a full invalidation has marked it dirty. setTransactionCount stores the value, sets its
 * bit and requests a rebind. executeBindings takes and clears the bits under the lock, then
 * formats the count. Construction maps three slots and ends with invalidateAll, so the first
 * binding pass formats the text once, showing 0 if no count was set.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import jp.ralralia.ralralia.R;

/**
 * Shows the expense count as "N expenses" above the list; dirty bits: 0x1 transactionCount, 0x2
 * full invalidation.
 */
public class AccountFilterBinding2 extends AccountFilterBinding {
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public AccountFilterBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the LinearLayout root, 1 is countText and 2 is recyclerView, matching
        // the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private AccountFilterBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[2], (android.widget.TextView) bindings[1]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.countText.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 54 is numberOfTransactions in the app module's field ids.
        if (54 == variableId) {
            setTransactionCount((Integer) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTransactionCount(@Nullable Integer TransactionCount) {
        this.mTransactionCount = TransactionCount;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 matches either the count bit or the full-invalidation bit. Example:
        // setTransactionCount(5) leaves 0x1, and 0x1 & 0x3 is nonzero, so the text is rebuilt with
        // quantity 5 and format argument 5.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null count is shown as zero, so the plural form is chosen for 0 instead of
            // unboxing null.
            int count = mTransactionCount == null ? 0 : mTransactionCount;
            this.countText.setText(this.countText.getResources().getQuantityString(R.plurals.expenses_transaction_count, count, count));
        }
    }
}
