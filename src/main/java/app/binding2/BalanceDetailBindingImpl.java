/*
 * Fills a balance detail row from one TransactionEntity. setItem stores it and sets bit 1,
 * invalidateAll sets bit 2, and executeBindings rebinds every item view when either bit is set.
 * The row shows an attachment badge, a tinted category icon, the date, the transaction's display
 * name, the account's display name and the amount in the account currency. The two guidelines and
 * the radio button are found by id and passed to the base class, but this class never writes to
 * them.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.Date;

import ids.BindingIds;
import ids.ViewIds;

import app.account2.AccountEntity;
import app.account2.CategoryEntity;
import app.account2.TransactionEntity;
import app.resources3.ResourceIds;
import app.ui.adapters.CategoryIconBinder;
import app.ui.adapters.TextBinder;
import app.ui.adapters.ViewBinder;

public class BalanceDetailBindingImpl extends BalanceDetailBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to the slots of views found by id rather than by binding tag: startGuide 7,
     * endGuide 8, selectRadio 9.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.startGuide, 7);
        sViewsWithIds.put(ViewIds.endGuide, 8);
        sViewsWithIds.put(ViewIds.selectRadio, 9);
    }

    public BalanceDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 slots: 0 to 6 hold the tagged views, 7 to 9 the id-mapped ones.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private BalanceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: badge 5, startGuide 7, selectRadio 9,
        // statusIcon 2, dateText 1, titleText 3, endGuide 8, subtitleText 4, amountText 6.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (Guideline) bindings[7], (RadioButton) bindings[9], (ImageView) bindings[2], (TextView) bindings[1], (TextView) bindings[3], (Guideline) bindings[8], (TextView) bindings[4], (TextView) bindings[6]);
        this.mDirtyFlags = -1L;
        // Only the bound views have their tags cleared; the id-mapped guidelines and radio are
        // left as they are.
        this.badge.setTag(null);
        this.statusIcon.setTag(null);
        this.dateText.setTag(null);
        this.titleText.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.amountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // app.binding2.BalanceDetailBinding
    public void setItem(TransactionEntity Item) {
        this.item = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags under the lock lets a setItem made during this pass
            // schedule another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TransactionEntity transactionEntity = this.item;
        // Bit 1 from setItem or bit 2 from invalidateAll; either rebinds every view below, since
        // all of them depend on the item.
        long j = dirtyFlags & 3;
        String categoryIconKey = null;
        Date date;
        boolean attachment;
        String title;
        double amount;
        String currency;
        String accountName;
        if (j != 0) {
            AccountEntity account;
            CategoryEntity category;
            if (transactionEntity != null) {
                date = transactionEntity.getDate();
                account = transactionEntity.getAccount();
                category = transactionEntity.getCategory();
                attachment = transactionEntity.hasAttachments();
                title = transactionEntity.getDisplayName();
                amount = transactionEntity.getAmount();
            } else {
                account = null;
                title = null;
                amount = 0.0d;
                category = null;
                attachment = false;
                date = null;
            }
            if (account != null) {
                currency = account.getCurrency();
                accountName = account.getDisplayName();
            } else {
                // Without an account the subtitle is cleared and the amount is formatted with a
                // null currency.
                accountName = null;
                currency = null;
            }
            if (category != null) {
                categoryIconKey = category.getIconKey();
            }
        } else {
            // These defaults are never read, because the view writes below repeat the same check.
            accountName = null;
            currency = null;
            title = null;
            amount = 0.0d;
            attachment = false;
            date = null;
        }
        if (j != 0) {
            ViewBinder.setVisible(this.badge, attachment);
            ImageView statusIcon = this.statusIcon;
            // The tint comes from ResourceIds.detailIconColor; a null icon key is passed through
            // to CategoryIconBinder.
            CategoryIconBinder.setCategoryIcon(statusIcon, categoryIconKey, ViewDataBinding.getColorFromResource(statusIcon, ResourceIds.detailIconColor));
            TextBinder.setDateWithLocale(this.dateText, date);
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.subtitleText, accountName);
            TextBinder.setCurrencyText(this.amountText, amount, currency);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 2 outright; it alone triggers the full rebind, so dropping a pending bit
            // 1 loses nothing.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only the item id is accepted; a value that is not a TransactionEntity throws
        // ClassCastException.
        if (BindingIds.item == variableId) {
            setItem((TransactionEntity) variable);
            return true;
        }
        return false;
    }
}
