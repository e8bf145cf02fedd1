/*
 * Binds one transaction item into a FrameLayout row. setItem stores the TransactionEntity and
 * marks it dirty. The next executeBindings reads the item's category, account, date, amount,
 * colour resource, attachment state and display name once, then pushes them through the
 * TextBinder, CategoryIconBinder and ViewBinder adapters. Dirty bit 0x1 means the item changed and
 * 0x2 means a full invalidate; either one triggers the same full pass, so all bound views refresh
 * together. Only the flag reads and writes are synchronized; the view writes run outside the lock.
 */
package app.binding3;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.res.ViewIds;
import app.ui.adapters.CategoryIconBinder;
import app.ui.adapters.TextBinder;
import app.ui.adapters.ViewBinder;
import app.account2.TransactionEntity;

public class ItemSummaryBinding extends MoneyItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Id-mapped views go to slots 6 to 9. Slots 0 to 5 are located from layout tags, which gives
     * the array size of 10 passed to mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.itemContainer, 6);
        sViewsWithIds.put(ViewIds.itemIcon, 7);
        sViewsWithIds.put(ViewIds.itemBadge, 8);
        sViewsWithIds.put(ViewIds.itemContent, 9);
    }

    /**
     * Stays all ones until the constructor's invalidateAll replaces it with 0x2, so the binding is
     * pending from construction.
     */
    private long mDirtyFlags = -1L;

    private final android.widget.FrameLayout frameRoot;

    public ItemSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, sViewsWithIds));
    }
    private ItemSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[2]
            );
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.badgeImage.setTag(null);
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // These are the defaults used when item is null: no category, account or date, amount 0.0
        // and colour resource 0.
        java.util.Date itemGetDate = null;
        int itemAmountColorRes = 0;
        app.account2.CategoryEntity itemCategory = null;
        boolean itemHasAttachments = false;
        app.account2.AccountEntity itemAccount = null;
        double itemAmount = 0.0;
        java.lang.String itemDisplayName = null;

        app.account2.TransactionEntity item = this.item;
        java.lang.String itemCategoryGetIconKey = null;
        java.lang.String itemAccountGetCurrency = null;

        // Either bit leads here. A null category or account leaves its icon key or currency null
        // rather than failing.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemCategory = item.getCategory();
                itemGetDate = item.getDate();
                itemHasAttachments = item.hasAttachments();
                itemAccount = item.getAccount();
                itemDisplayName = item.getDisplayName();
                itemAmountColorRes = item.getAmountColorRes();
                itemAmount = item.getAmount();
            }
            if (itemCategory != null) {
                itemCategoryGetIconKey = itemCategory.getIconKey();
            }
            if (itemAccount != null) {
                itemAccountGetCurrency = itemAccount.getCurrency();
            }
        }


        if ((dirtyFlags & 0x3L) != 0) {
            // One colour resource tints the title, the attachment icon, the value text and the
            // category badge, so they stay consistent.
            TextBinder.setTextColorRes(this.titleText, itemAmountColorRes);
            // Formats the amount with the account's currency code. With a null item, this receives
            // 0.0 and a null currency.
            TextBinder.setCurrencyText(this.titleText, itemAmount, itemAccountGetCurrency);
            CategoryIconBinder.setTintColorRes(this.iconImage, itemAmountColorRes);
            ViewBinder.setVisible(this.iconImage, itemHasAttachments);
            TextBinder.setDateWithLocale(this.subtitleText, itemGetDate);
            TextViewBindingAdapter.setText(this.valueText, itemDisplayName);
            TextBinder.setTextColorRes(this.valueText, itemAmountColorRes);
            CategoryIconBinder.setCategoryIconThemed(this.badgeImage, itemCategoryGetIconKey, itemAmountColorRes);

            // Gives the attachment icon the display name as its accessibility description, behind
            // a build-SDK-level check.
            if (getBuildSdkInt() >= 4) {
                this.iconImage.setContentDescription(itemDisplayName);
            }
        }
    }

    @Override
    public void setItem(TransactionEntity Item) {
        // The field is written outside the lock and only the dirty bit is synchronized. Listeners
        // are then notified for variable id 10 and a rebind is requested.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 10 is accepted. The cast throws ClassCastException if a non-null value is not a
        // TransactionEntity.
        if (10 == variableId) {
            setItem((TransactionEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing them, which drops a pending 0x1. Nothing is
            // lost, because 0x2 alone makes executeBindings rebind everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
