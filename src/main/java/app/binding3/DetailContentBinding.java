/*
 * Binds a PendingTransactionRecord and an expanded flag to a transaction row. setItem and
 * setExpanded each store the value, set a dirty bit and request a rebind. executeBindings then
 * copies and clears the bits under the lock and updates only the views those bits touch. The bits
 * are 0x1 for expanded, 0x2 for item and 0x4 for a full rebind, the last set by invalidateAll.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.ralralia.ralralia.R;

public class DetailContentBinding extends DetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The eight views found by id take slots 4 to 11, and slots 0 to 3 are the tagged root,
        // subtitle, title and date views, twelve in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.spacer, 4);
        sViewsWithIds.put(R.id.guide_start, 5);
        sViewsWithIds.put(R.id.spacer2, 6);
        sViewsWithIds.put(R.id.thumbnail, 7);
        sViewsWithIds.put(R.id.badge, 8);
        sViewsWithIds.put(R.id.guide_end, 9);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.footer, 11);
    }
    private long mDirtyFlags = -1L;

    public DetailContentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DetailContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            );
        this.titleView.setTag(null);
        this.subtitle.setTag(null);
        this.dateView.setTag(null);
        this.content.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The numbers 20 and 85 are the same ids the setters report through notifyPropertyChanged,
        // and any other id returns false so the caller knows the variable was not taken. Passing
        // null for id 20 throws NullPointerException when the cast unboxes it.
        if (20 == variableId) {
            setExpanded((boolean) variable);
        }
        else if (85 == variableId) {
            setItem((app.account2.PendingTransactionRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExpanded(boolean Expanded) {
        // The field is written outside the lock, and only the dirty bits are guarded.
        this.mExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable app.account2.PendingTransactionRecord Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Because the bits are copied and zeroed under the lock, a setter that runs during this
        // pass sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean expanded = mExpanded;
        app.account2.PendingTransactionRecord item = mItem;
        double itemAmountValue = 0.0;
        java.util.Date itemDateValue = null;
        java.lang.String itemDescriptionValue = null;
        app.account2.AccountEntity itemLinkedItemValue = null;
        java.lang.String itemLinkedItemValueCurrency = null;

        // 0x6 matches an item change or a full rebind. For example, after only setItem the bits
        // are 0x2, so 0x2 & 0x6 is 2 and the texts update, while 0x2 & 0x5 is 0 and visibility is
        // left alone.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null item every value keeps its default: amount 0.0, and null date,
                // description and currency. Those defaults are still written to the views.
                if (item != null) {
                    // read item.dateValue
                    itemDateValue = item.getDate();
                    // read item.linkedItemValue
                    itemLinkedItemValue = item.getLinkedItem();
                    // read item.descriptionValue
                    itemDescriptionValue = item.getDescription();
                    // read item.amountValue
                    itemAmountValue = item.getAmount();
                }
                // Checked separately because an item can have no linked AccountEntity, in which
                // case the currency stays null.
                if (itemLinkedItemValue != null) {
                    // read item.linkedItemValue.currency
                    itemLinkedItemValueCurrency = itemLinkedItemValue.getCurrency();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            app.ui.adapters.TextBinder.setCurrencyText(this.titleView, itemAmountValue, itemLinkedItemValueCurrency);
            app.ui.adapters.TextBinder.setFormattedDate(this.subtitle, itemDateValue, 20);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, itemDescriptionValue);
        }
        // 0x5 matches an expanded change or a full rebind, and the expanded flag controls the
        // visibility of the subtitle, which also carries the formatted date.
        if ((dirtyFlags & 0x5L) != 0) {
            app.ui.adapters.ViewBinder.setVisible(this.subtitle, expanded);
        }
    }
}
