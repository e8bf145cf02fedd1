/*
 * Binds a spending-category summary row. setTitle and setItem store their values and set dirty
 * bits; executeBindings later reads the item's category and amount and writes the icon, the label
 * and the formatted value. No observable fields are registered, so only the two setters and
 * invalidateAll trigger updates.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemSummaryBindingImpl extends ItemSummaryBinding2 {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewIds = null;

    /**
     * Bits: 0x1 title, 0x2 item, 0x4 full rebind. The constructor's invalidateAll replaces this
     * starting value.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root layout at 0, the icon at 1, the label at 2 and the value at 3, as
        // the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewIds));
    }

    private ItemSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing here is observed for changes.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2]);
        this.valueView.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if ((9 == variableId)) {
            setTitle((java.lang.String) variable);
        } else if ((10 == variableId)) {
            setItem((app.spending.SpendingSummaryCategoryData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public void setItem(@Nullable app.spending.SpendingSummaryCategoryData Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        app.spending.SpendingSummaryCategoryData item = this.item;
        java.lang.String labelViewTextCategoryNameKey = null;
        app.account2.CategoryEntity itemCategory = null;
        double itemAmount = 0.0;
        java.lang.String itemCategoryName = null;

        // 0x7 matches any bit, so the amount is re-read on every pass, including a title-only
        // change.
        if ((dirtyFlags & 0x7L) != 0) {


            // Category data is re-read only when the item changed or on a full rebind; a
            // title-only change (0x1) leaves the icon and label untouched.
            if (((dirtyFlags & 0x6L) != 0)) {

                if (item != null) {
                    // read item::getCategory
                    itemCategory = item.getCategory();
                }

                // A null item or a null category leaves the name and the name key null, so the
                // icon and the label receive null.
                if (itemCategory != null) {
                    // read item.getCategory.getNameKey
                    labelViewTextCategoryNameKey = itemCategory.getNameKey();
                    // read item.getCategory.getName
                    itemCategoryName = itemCategory.getName();
                }
            }

            // With no item, the amount stays 0.0.
            if (item != null) {
                // read item::getAmount
                itemAmount = item.getAmount();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            if (android.os.Build.VERSION.SDK_INT >= 4) {
                // The category name key also serves as the icon's accessibility description.
                this.iconView.setContentDescription(labelViewTextCategoryNameKey);
            }
            // The name key selects the icon, which is tinted with a color resolved through the
            // icon view's context.
            app.ui.adapters.CategoryIconBinder.setCategoryIcon(this.iconView, labelViewTextCategoryNameKey, androidx.databinding.ViewDataBinding.getColorFromResource(this.iconView, app.resources3.ResourceIds.categoryIconTint));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, itemCategoryName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any changed bit, because both the amount and the title feed this one call.
            app.ui.adapters.TextBinder.setCurrencyText(this.valueView, itemAmount, title);
        }
    }
}
