/*
 * Binds a list row to an institution item and a click listener. Each pass reads the item's
 * reading, status reason, icon URL, secondary key, and selected and enabled flags once. These feed
 * four views: groupKey shows the status title only when the item is disabled, and icon loads from
 * the URL. rightKey shows the upper-cased first letter of the reading only when the item is
 * selected, and rightValue shows the secondary key. setItem sets bit 0x1 and setClickListener sets
 * 0x2, while invalidateAll's 0x4 forces a full first pass.
 */
package app.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.adapters.CategoryIconBinder;
import app.ui.adapters.ViewBinder;
import app.institution.InstitutionRegistry;
import jp.ralralia.vault.BindingIds;
import jp.ralralia.vault.VaultViewIds;
import app.account.store.ListItem;

public class ItemDetailBinding extends ItemHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The guideline is found by its view id and placed in slot 5, so it can be handed to the
        // superclass even though nothing binds to it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(VaultViewIds.guideline, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 is the root, slots 1 to 4 are the bound text and image views, and slot
        // 5 is the guideline.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Only the bound views have their tags cleared; the guideline, mapped through
        // sViewsWithIds, is left untouched.
        this.groupKey.setTag(null);
        this.icon.setTag(null);
        this.rightKey.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rightValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x4, which both masks in executeBindings include.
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

    /**
     * Any id other than item or clickListener returns false and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.item == variableId) {
            setItem((ListItem.InstitutionItem) variable);
        }
        else if (BindingIds.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ListItem.InstitutionItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock keeps a concurrent setter's bit for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        ListItem.InstitutionItem item = mItem;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String itemIconUrl = null;
        java.lang.String itemDisplayNameReading = null;
        boolean itemSelected = false;
        InstitutionRegistry.InstitutionStatus itemStatusReason = null;
        java.lang.String itemGroupSecondaryKey = null;
        boolean itemEnabled = false;
        java.lang.String itemDisplayNameReadingToUpperCase = null;
        java.lang.String statusReasonDisplayableTitle = null;
        char initialChar = 0;
        java.lang.String initialText = null;

        // 0x5 is item or full refresh. With a null item every local keeps its default: null texts
        // and both flags false. As a result, groupKey is shown, rightKey is hidden and initialText
        // becomes a one-character string.
        if ((dirtyFlags & 0x5L) != 0) {
            if(item != null) {
                // read item.iconUrl
                itemIconUrl = item.getIconUrl();
                // read item.displayNameReading
                itemDisplayNameReading = item.getDisplayNameReading();
                // read item.selected
                itemSelected = item.isSelected();
                // read item.statusReason
                itemStatusReason = item.getStatusReason();
                // read item.groupSecondaryKey
                itemGroupSecondaryKey = item.getGroupSecondaryKey();
                // read item.enabled
                itemEnabled = item.isEnabled();
            }

            if (itemDisplayNameReading != null) {
                // toUpperCase with no argument follows the default locale.
                itemDisplayNameReadingToUpperCase = itemDisplayNameReading.toUpperCase();
            }
            if (itemStatusReason != null) {
                // The title is resolved with the root view's context, so it comes from that view's
                // resources.
                statusReasonDisplayableTitle = itemStatusReason.displayableTitle(getRoot().getContext());
            }
            // first letter of the upper-cased reading, or the zero char
            if (itemDisplayNameReadingToUpperCase != null && !itemDisplayNameReadingToUpperCase.isEmpty()) {
                // An empty reading has no char 0, so it keeps
                // the zero char.
                initialChar = itemDisplayNameReadingToUpperCase.charAt(0);
            }
            // Example: reading "abc" becomes "ABC", initialChar becomes 'A' and initialText
            // becomes "A".
            initialText = java.lang.String.valueOf(initialChar);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupKey, statusReasonDisplayableTitle);
            // The status title shows only for items that are not enabled.
            ViewBinder.setVisible(this.groupKey, !itemEnabled);
            // The binder receives both the previous URL and the new one; mOldItemIconUrl is only
            // updated further down, so here it still holds the last pass's URL.
            CategoryIconBinder.loadImageUrl(this.icon, mOldItemIconUrl, itemIconUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightKey, initialText);
            ViewBinder.setVisible(this.rightKey, itemSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightValue, itemGroupSecondaryKey);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // 0x6 is click listener or full refresh; the listener goes on the row root.
            this.mboundView0.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Updated under the same mask as the load call, so it always matches the URL last
            // handed to the binder.
            mOldItemIconUrl = itemIconUrl;
        }
    }

    /**
     * Starts null, so the first load sees null as the previous URL.
     */
    private java.lang.String mOldItemIconUrl;
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
