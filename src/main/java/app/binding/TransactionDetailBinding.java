/*
 * Binds a transaction entity and a selection flag to a row showing account name, amount with
 * currency, category icon and name, formatted date and display name, plus a check box that
 * replaces the icon while selected. Bit 0x1 marks the selection, 0x2 the transaction and 0x4 a
 * full invalidation; each setter sets its bit and requests a rebind, and executeBindings snapshots
 * and clears the bits. The mask 0x6 drives reading and applying the entity fields, while the mask
 * 0x5 drives only the two visibility calls, so a selection toggle never re-reads the transaction.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.Date;

import app.account2.AccountEntity;
import app.account2.CategoryEntity;
import app.account2.TransactionEntity;
import app.fragment.BindingIds;
import app.fragment.ViewIds;
import app.resources3.ResourceIds;
import app.ui.adapters.CategoryIconBinder;
import app.ui.adapters.TextBinder;
import app.ui.adapters.ViewBinder;

public class TransactionDetailBinding extends TransactionBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Guidelines and barriers are found by ID into slots 8 to 11; they receive no values and their
     * tags are not cleared.
     */
    private static final SparseIntArray sparseIds = new SparseIntArray();
    static {
        sparseIds.put(ViewIds.startGuideline, 8);
        sparseIds.put(ViewIds.endGuideline, 9);
        sparseIds.put(ViewIds.startBarrier, 10);
        sparseIds.put(ViewIds.endBarrier, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // state
    private long dirtyFlags = -1;

    public TransactionDetailBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View aView) {
        this(bindingComponent, aView, ViewDataBinding.mapBindings(
                bindingComponent, aView, 12, includedLayouts, sparseIds));
    }

    private TransactionDetailBinding(
            DataBindingComponent bindingComponent,
            View aView,
            Object[] bindings) {
        super(bindingComponent, aView, 0, (TextView) bindings[5],
                (TextView) bindings[7],
                (Barrier) bindings[10],
                (Guideline) bindings[8],
                (ImageView) bindings[1],
                (TextView) bindings[3],
                (CheckBox) bindings[2],
                (TextView) bindings[6],
                (TextView) bindings[4],
                (Guideline) bindings[9],
                (Barrier) bindings[11]);
        this.titleView.setTag(null);
        this.dateView.setTag(null);
        this.iconView.setTag(null);
        this.statusView.setTag(null);
        this.checkBox.setTag(null);
        this.amountView.setTag(null);
        this.noteView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(aView);
        // Replaces the field's initial all-bits value with 0x4 and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock, so a setter call that overlaps the pass keeps its
            // bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Variables
        boolean selected = this.selected;
        TransactionEntity transaction = this.transaction;
        // Values
        int iconColor = 0;
        // the icon is hidden while the check box is shown
        boolean iconVisible = (dirtyFlags & 0x5) != 0 ? !selected : false;
        long transactionFlags = dirtyFlags & 0x6;
        java.lang.String accountName = null;
        double amount;
        java.lang.String currency;
        java.lang.String iconKey;
        Date date;
        java.lang.String categoryName;
        java.lang.String displayName;
        if (transactionFlags != 0) {
            AccountEntity account;
            CategoryEntity category;
            // A null transaction leaves account and category null as well, so every text becomes
            // null and the amount 0.
            if (transaction != null) {
                // read transaction.account
                account = transaction.getAccount();
                // read transaction.date
                date = transaction.getDate();
                // read transaction.category
                category = transaction.getCategory();
                // read transaction.displayName
                displayName = transaction.getDisplayName();
                // read transaction.amount
                amount = transaction.getAmount();
            } else {
                category = null;
                displayName = null;
                amount = 0;
                account = null;
                date = null;
            }
            // accountName stays null when there is no account, since only this branch assigns it.
            if (account != null) {
                currency = account.getCurrency();
                accountName = account.getName();
            } else {
                currency = null;
            }
            boolean categorized = false;
            if (category != null) {
                iconKey = category.getIconKey();
                categoryName = category.getName();
                categorized = category.isCategorized();
            } else {
                iconKey = null;
                categoryName = null;
            }
            if (transactionFlags != 0) {
                // Records which color branch was taken in the local copy: 0x10 for a categorized
                // category and 0x8 otherwise.
                dirtyFlags |= categorized ? 0x10L : 0x8L;
            }
            // The icon tint comes from one of two color resources; a missing category counts as
            // uncategorized because categorized stays false.
            iconColor = ViewDataBinding.getColorFromResource(this.iconView,
                    categorized ? ResourceIds.categorizedIconColor : ResourceIds.uncategorizedIconColor);
        } else {
            currency = null;
            date = null;
            displayName = null;
            iconKey = null;
            amount = 0;
            categoryName = null;
        }
        // Uses the same mask as transactionFlags, so these views are rewritten together on a
        // transaction change or full invalidation and left alone on a selection-only change.
        if ((dirtyFlags & 0x6) != 0) {
            TextViewBindingAdapter.setText(this.titleView, accountName);
            TextBinder.setCurrencyText(this.dateView, amount, currency);
            CategoryIconBinder.setCategoryIcon(this.iconView, iconKey, iconColor);
            TextViewBindingAdapter.setText(this.statusView, categoryName);
            // The date goes to the shared formatter with the fixed value 131096, unlike the 20
            // used by the receipt layout.
            TextBinder.setFormattedDate(this.amountView, date, 131096);
            TextViewBindingAdapter.setText(this.noteView, displayName);
            // The category icon key becomes the icon's content description, set only on platform
            // level 4 and above.
            if(getBuildSdkInt() >= 4) {
                // field: contentDescription
                // api: 4
                this.iconView.setContentDescription(iconKey);
            }
        }
        // Example: selected true gives iconVisible false and a visible check box, and selected
        // false reverses both; when neither 0x1 nor 0x4 is set, this block is skipped.
        if ((dirtyFlags & 0x5) != 0) {
            ViewBinder.setVisible(this.iconView, iconVisible);
            ViewBinder.setVisible(this.checkBox, selected);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits with 0x4, which falls inside both masks, so the next pass
            // refreshes every view.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int index, final Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by binding id; a null selected value fails on unboxing with
        // NullPointerException, a wrong type fails with ClassCastException, and other ids return
        // false.
        boolean variableSet = true;
        if (BindingIds.selected == variableId) {
            setSelected((boolean) variable);
        }
        else if (BindingIds.transaction == variableId) {
            setTransaction((TransactionEntity) variable);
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
            // Only the selection bit is set, so the next pass updates visibility alone.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.selected);
        super.requestRebind();
    }

    @Override
    public void setTransaction(@Nullable TransactionEntity Transaction) {
        this.transaction = Transaction;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.transaction);
        super.requestRebind();
    }
}
