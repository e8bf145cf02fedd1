/*
 * Data binding for a pending transaction row: the constructor maps three text views out of the
 * inflated layout by id, and setItem binds a PendingTransactionRecord into the description and
 * amount. setItem and invalidateAll set mDirty and request a rebind. executeBindings then clears
 * the flag and writes the description and the amount, formatted in the linked item's currency.
 * hasPendingBindings reports the flag, so a binding with nothing new is skipped.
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
import app.account2.PendingTransactionRecord;
import app.ui.adapters.TextBinder;
import jp.ralralia.ralralia.R;

/** Binding of a pending transaction row (R.layout.row_pending_transaction): date (set by its adapter), description and amount. */
public class RowPendingTransactionBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root, so
     * the views use slots 1 to 3 and mapBindings is asked for 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.date_text, 1);
        sViewsWithIds.put(R.id.description_text, 2);
        sViewsWithIds.put(R.id.amount_text, 3);
    }

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView amountText;

    @Nullable
    protected PendingTransactionRecord mItem;

    public RowPendingTransactionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills the four-slot array by the id map; the
        // private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private RowPendingTransactionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        dateText = (TextView) bindings[1];
        descriptionText = (TextView) bindings[2];
        amountText = (TextView) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root as its tag, after the root's own layout tag has been
        // cleared.
        setRootTag(root);
    }

    public void setItem(@Nullable PendingTransactionRecord item) {
        mItem = item;
        // Marks the binding dirty so the next executeBindings writes the new item; a null item
        // leaves the views as they were.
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
        // No variable id is handled here, so callers must use setItem.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before the null check, so a null item still counts as bound and
        // hasPendingBindings turns false.
        mDirty = false;
        PendingTransactionRecord item = mItem;
        if (item == null) {
            return;
        }
        descriptionText.setText(item.getDescription());
        // With no linked item the currency argument is null; how that is shown is up to
        // TextBinder.setCurrencyText.
        TextBinder.setCurrencyText(amountText, item.getAmount(),
                item.getLinkedItem() != null ? item.getLinkedItem().getCurrency() : null);
    }
}
