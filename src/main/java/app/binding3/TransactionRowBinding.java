/*
 * Data binding for a holding's row: the constructor maps five views by id, and setData binds a
 * PositionEntity into the name, value, quantity and cost basis text. setData and invalidateAll set
 * bits in mDirtyFlags under the binding's lock and request a rebind. executeBindings clears the
 * flags and, when data is set, writes every text field; value and cost basis are formatted in the
 * position's currency. The cost basis row is exposed but not changed here.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.account2.PositionEntity;
import app.ui.adapters.TextBinder;
import jp.ralralia.ralralia.R;

/** Binding of a position row (R.layout.transaction_row): name, value, quantity and cost basis of one holding. */
public class TransactionRowBinding extends ViewDataBinding {
    /**
     * Views take slots 1 to 5 by id and slot 0 is the root, so mapBindings is asked for six slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.name_text, 1);
        sViewsWithIds.put(R.id.value_text, 2);
        sViewsWithIds.put(R.id.quantity_text, 3);
        sViewsWithIds.put(R.id.cost_basis_row, 4);
        sViewsWithIds.put(R.id.cost_basis_text, 5);
    }

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView quantityText;

    @NonNull
    public final LinearLayout costBasisRow;

    @NonNull
    public final TextView costBasisText;

    @Nullable
    protected PositionEntity mData;

    /**
     * -1 sets every bit, so a new binding reports pending work until its first executeBindings.
     * Bit 0x1 marks new data and 0x2 a full invalidation; executeBindings treats them the same.
     */
    private long mDirtyFlags = -1L;

    public TransactionRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private TransactionRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        nameText = (TextView) bindings[1];
        valueText = (TextView) bindings[2];
        quantityText = (TextView) bindings[3];
        costBasisRow = (LinearLayout) bindings[4];
        costBasisText = (TextView) bindings[5];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
    }

    public void setData(@Nullable PositionEntity data) {
        mData = data;
        // All reads and writes of mDirtyFlags take this same lock.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public PositionEntity getData() {
        return mData;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; any nonzero value is enough, because executeBindings
            // rewrites every text view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Pending bindings run only while this is true (executePendingBindings skips a binding without them).
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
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
        synchronized (this) {
            // Cleared before the null check, so null data leaves the views unchanged and the
            // binding no longer pending.
            mDirtyFlags = 0;
        }
        PositionEntity data = mData;
        if (data == null) {
            return;
        }
        nameText.setText(data.getNameClean());
        TextBinder.setCurrencyText(valueText, data.getValue(), data.getCurrency());
        // A null quantity clears the text; any other value is shown through String.valueOf.
        quantityText.setText(data.getQuantity() == null ? null : String.valueOf(data.getQuantity()));
        TextBinder.setCurrencyText(costBasisText, data.getCostBasis(), data.getCurrency());
    }
}
