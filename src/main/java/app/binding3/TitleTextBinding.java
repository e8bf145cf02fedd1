/*
 * Binds a CurrencyAmount into a ConstraintLayout with two texts: textA shows the amount in its
 * currency and textB shows the display name. setItem, or setVariable with id 43, stores the item
 * and sets flag 0x1, while invalidateAll sets 0x2. executeBindings copies and clears the flags
 * under the lock and, when either bit is set, reads the item and writes both texts.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TitleTextBinding extends app.binding3.TitleBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds;

    static {
        // No views are mapped by id; the three slots are the root and the two bound texts.
        viewIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public TitleTextBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    private TitleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // textA comes from slot 2 and textB from slot 1, the reverse of slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.textA.setTag(null);
        this.textB.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // The first invalidateAll makes the first pass write both texts even with no item set,
        // using an amount of 0.0 and a null name.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 43 is the item variable here; any other id stores nothing and returns false.
        if (43 == variableId) {
            setItem((app.groupsummary.CurrencyAmount) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable app.groupsummary.CurrencyAmount Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR-ing keeps a pending refresh bit, and mItem is written before the bit is set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock lets a setItem call made during the pass set a
            // new bit for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String itemCurrency = null;
        app.groupsummary.CurrencyAmount item = mItem;
        java.lang.String itemDisplayName = null;
        double itemAmount = 0;

        // A null item leaves the amount at 0.0 and both the currency and the display name null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.currency
                    itemCurrency = item.getCurrency();
                    // read item.amount
                    itemAmount = item.getAmount();
                    // read item.displayName
                    itemDisplayName = item.getDisplayName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The amount text takes the item's currency, which is null when there is no item.
            app.ui.adapters.TextBinder.setCurrencyText(this.textA, itemAmount, itemCurrency);
            // The display name goes through the data-binding library's
            // TextViewBindingAdapter.setText, and a null name is passed straight through.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textB, itemDisplayName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
