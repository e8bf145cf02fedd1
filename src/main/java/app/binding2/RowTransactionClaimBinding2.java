/*
 * Fills a transaction row from a TransactionEntity and a selected flag. The item supplies the
 * attachment indicator, the category icon with its tint, the date, the display name, the account
 * name and the amount in the account's currency; the selected flag only toggles the selected icon.
 * Setters mark a dirty bit and request a rebind, and executeBindings reads each group only when
 * its bit or the full-refresh bit is set, walking item.account and item.category with a null check
 * at each step.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.account2.AccountEntity;
import app.account2.CategoryEntity;
import app.account2.TransactionEntity;
import app.ids.BindingIds;
import app.ids.ViewIds;
import app.resources3.ResourceIds;
import app.ui.adapters.CategoryIconBinder;
import app.ui.adapters.TextBinder;
import app.ui.adapters.ViewBinder;

public class RowTransactionClaimBinding2 extends RowTransactionClaimBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 8 to 11 are filled by resource id. The check box is one of them, so no binding
        // sets its state and its tag is not reset below.
        sViewsWithIds.put(ViewIds.endGuideline, 8);
        sViewsWithIds.put(ViewIds.startGuideline, 9);
        sViewsWithIds.put(ViewIds.endBarrier, 10);
        sViewsWithIds.put(ViewIds.checkBox, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;


    public RowTransactionClaimBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, 0 to 11: 0 is the root ConstraintLayout, 1 to 7 are the bound views, and 8
        // to 11 are the id-located ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RowTransactionClaimBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Arguments are positional in the base constructor's order, so each index must land on a
        // parameter of matching type; bindings[6] goes to the first ImageView, icon.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.icon.setTag(null);
        this.statusIcon.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.selectedIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.dateView.setTag(null);
        this.amountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and lies in both masks 0x5 and 0x6, so both the item
                // views and the selected icon are redone.
                mDirtyFlags = 0x4L;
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
            // The (boolean) cast unboxes, so a null value throws NullPointerException and a
            // non-Boolean throws ClassCastException; ids other than selected and transaction
            // return false.
            if (BindingIds.selected == variableId) {
                setSelected((boolean) variable);
        }
        else if (BindingIds.transaction == variableId) {
                setItem((TransactionEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.selected);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable TransactionEntity Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // The item is announced under BindingIds.transaction, the same id setVariable uses for it,
        // not under an item id.
        notifyPropertyChanged(BindingIds.transaction);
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
            mDirtyFlags = 0;
        }
        boolean selected = this.selected;
        TransactionEntity item = this.item;
        java.lang.String itemAccountCurrency = null;
        java.lang.String itemAccountDisplayName = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxSelected = false;
        boolean itemHasAttachments = false;
        java.lang.String itemDisplayName = null;
        java.util.Date itemDate = null;
        double itemAmount = 0.0;
        CategoryEntity itemCategory = null;
        java.lang.String itemCategoryIconKey = null;
        AccountEntity itemAccount = null;

        // 0x6 is 0x2 | 0x4: item replaced or full refresh.
        if ((dirtyFlags & 0x6L) != 0) {


            // A null item leaves the defaults: no date, account or category, no attachments, a
            // null name and amount 0.0.
            if (item != null) {
                // read item.date
                itemDate = item.getDate();
                // read item.account
                itemAccount = item.getAccount();
                // read item.category
                itemCategory = item.getCategory();
                // read item.hasAttachments
                itemHasAttachments = item.hasAttachments();
                // read item.displayName
                itemDisplayName = item.getDisplayName();
                // read item.amount
                itemAmount = item.getAmount();
            }


            // A null account leaves both currency and account name null, so the amount gets a null
            // currency and the account line is cleared.
            if (itemAccount != null) {
                // read item.account.currency
                itemAccountCurrency = itemAccount.getCurrency();
                // read item.account.displayName
                itemAccountDisplayName = itemAccount.getDisplayName();
            }


            // Without a category, the icon key passed on is null.
            if (itemCategory != null) {
                // read item.category.iconKey
                itemCategoryIconKey = itemCategory.getIconKey();
            }
        }
        // selected is already a primitive here, so safeUnbox returns it unchanged; 0x5 is 0x1 |
        // 0x4.
        if ((dirtyFlags & 0x5L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(selected)
                androidxDatabindingViewDataBindingSafeUnboxSelected = androidx.databinding.ViewDataBinding.safeUnbox(selected);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewBinder.setVisible(this.icon, itemHasAttachments);
            // The tint is resolved from a color resource on every item rebind, using the status
            // icon's context.
            CategoryIconBinder.setCategoryIcon(this.statusIcon, itemCategoryIconKey, androidx.databinding.ViewDataBinding.getColorFromResource(this.statusIcon, ResourceIds.categoryIconTint));
            // titleView gets the date, subtitleView the item name, dateView the account name and
            // amountView the amount.
            TextBinder.setDateWithLocale(this.titleView, itemDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, itemDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, itemAccountDisplayName);
            TextBinder.setCurrencyText(this.amountView, itemAmount, itemAccountCurrency);
        }
        // Toggling selection touches only the selected icon, since bit 0x1 is absent from mask
        // 0x6.
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBinder.setVisible(this.selectedIcon, androidxDatabindingViewDataBindingSafeUnboxSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selected
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
