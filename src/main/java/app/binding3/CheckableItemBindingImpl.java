/*
 * Shows an AccountEntity in a checkable row. titleText gets the item's institution account number
 * and is hidden when no item is set; subtitleText gets the item's display name, or a fallback
 * string when there is no item. setItem and setVariable(1, ...) store the item, set bit 1 and
 * request a rebind, while invalidateAll sets bit 2. executeBindings takes a snapshot of the flags
 * and updates both texts when either bit is set.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.account2.AccountEntity;
import app.res.ViewIds;
import app.resources3.ResourceIds2;

public class CheckableItemBindingImpl extends CheckableItemBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIndexes;

    static {
        // Slots 3 to 5 come from view ids; slots 0 to 2 (the root, the subtitle and the title) are
        // not in this map.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(ViewIds.guidelineStart, 3);
        viewIndexes.put(ViewIds.guidelineEnd, 4);
        viewIndexes.put(ViewIds.checkBox, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags;

    public CheckableItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIndexes));
    }

    private CheckableItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the superclass parameter order: topGuideline, checkBox, titleText,
        // bottomGuideline, subtitleText. titleText and subtitleText are both TextViews, so
        // swapping slots 1 and 2 would still compile.
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.Guideline) bindings[3],
                (android.widget.CheckBox) bindings[5],
                (android.widget.TextView) bindings[2],
                (androidx.constraintlayout.widget.Guideline) bindings[4],
                (android.widget.TextView) bindings[1]);
        dirtyFlags = -1L;

        this.titleText.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.subtitleText.setTag(null);

        setRootTag(root);

        // This replaces the -1 above with 2, so the first executeBindings runs the update branch
        // even if setItem is never called.
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable AccountEntity item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags = dirtyFlags | (1L);
        }
        // Id 1 is the same id that setVariable accepts for the item.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtySnapshot;
        synchronized (this) {
            dirtySnapshot = dirtyFlags;
            dirtyFlags = 0L;
        }

        // Bind data (using fallback values)
        AccountEntity boundItem = this.item;
        String displayName = null;
        boolean hasItem = false;
        String accountNumber = null;
        int rightTextVisibility = 0;

        // Mask 3 covers bit 1 from setItem and bit 2 from invalidateAll.
        if ((dirtySnapshot & 3L) != 0) {
            if (boundItem != null) {
                displayName = boundItem.getInstitutionAccountNumber();
            }
            hasItem = boundItem != null;
            if ((dirtySnapshot & 3L) != 0) {
                if (hasItem) {
                    // With an item, bits 8 and 32 are added (40 = 8 + 32), and bit 8 lets the next
                    // block read getDisplayName. Without an item, 16 + 4 are added and bit 8 stays
                    // clear, so accountNumber stays null.
                    dirtySnapshot |= 40L;
                } else {
                    dirtySnapshot |= 20L;
                }
            }
            // For example, a null item gives hasItem false and View.GONE for titleText. Any item
            // gives View.VISIBLE, even if its account number is null.
            rightTextVisibility = hasItem ? View.VISIBLE : View.GONE;
        }

        if ((dirtySnapshot & 8L) != 0) {
            if (boundItem != null) {
                accountNumber = boundItem.getDisplayName();
            }
        }

        // Apply updates only for non-zero flags
        if ((dirtySnapshot & 3L) != 0) {
            this.titleText.setVisibility(rightTextVisibility);
            TextViewBindingAdapter.setText(this.titleText, displayName);
            // With no item, the subtitle shows the noSelectionText string resource instead of
            // null.
            TextViewBindingAdapter.setText(this.subtitleText,
                    hasItem ? accountNumber
                            : subtitleText.getResources().getString(ResourceIds2.noSelectionText));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result;
        // Only id 1 is accepted. A non-null value of another type under that id throws
        // ClassCastException.
        if (1 == variableId) {
            setItem((AccountEntity) variable);
            result = true;
        } else {
            result = false;
        }
        return result;
    }
}
