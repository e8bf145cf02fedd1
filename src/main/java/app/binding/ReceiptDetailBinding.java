/*
 * Shows the transaction attached to an upload record in six text views: account label, amount with
 * currency, category name, formatted date, display name and the record's state. setReceipt stores
 * the record, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings snapshots and clears the bits and, when either was set, walks the chain of
 * record, transaction, category and account. A null anywhere in that chain yields null texts and
 * an amount of 0 rather than an exception.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.Date;

import app.account2.AccountEntity;
import app.account2.CategoryEntity;
import app.account2.TransactionEntity;
import app.account2.UploadRecord;
import app.fragment.BindingIds;
import app.fragment.ViewIds;
import app.ui.adapters.TextBinder;
import jp.ralralia.receipt.ReceiptImageView;

public class ReceiptDetailBinding extends ReceiptBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * These three views are located by ID rather than by tag and placed in slots 7, 8 and 9; none
     * of them has its tag cleared or receives a value in executeBindings.
     */
    private static final SparseIntArray sparseIds = new SparseIntArray();
    static {
        sparseIds.put(ViewIds.startGuideline, 7);
        sparseIds.put(ViewIds.endGuideline, 8);
        sparseIds.put(ViewIds.receiptImage, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // state
    private long dirtyFlags = -1;

    public ReceiptDetailBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View aView) {
        this(bindingComponent, aView, ViewDataBinding.mapBindings(
                bindingComponent, aView, 10, includedLayouts, sparseIds));
    }

    private ReceiptDetailBinding(
            DataBindingComponent bindingComponent,
            View aView,
            Object[] bindings) {
        super(bindingComponent, aView, 0, (TextView) bindings[3],
                (TextView) bindings[5],
                (Guideline) bindings[7],
                (TextView) bindings[1],
                (TextView) bindings[4],
                (TextView) bindings[2],
                (Guideline) bindings[8],
                (ReceiptImageView) bindings[9],
                (TextView) bindings[6]);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        this.subtitleView.setTag(null);
        this.statusView.setTag(null);
        this.noteView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.totalView.setTag(null);
        setRootTag(aView);
        // Replaces the field's initial all-bits value with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen under one lock, so a setReceipt call during the pass keeps its
            // bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Variables
        UploadRecord receipt = this.receipt;
        // Values
        long receiptFlags = dirtyFlags & 0x3;
        // Stays null unless an account is present, since only that branch assigns it.
        java.lang.String accountLabel = null;
        double amount = 0;
        java.lang.String state;
        java.lang.String displayName;
        Date date;
        java.lang.String categoryName;
        java.lang.String currency;
        if (receiptFlags != 0) {
            TransactionEntity transaction;
            if (receipt != null) {
                // read receipt.transaction
                transaction = receipt.getTransactionValue();
                // read receipt.state
                state = receipt.getStateValue();
            } else {
                state = null;
                transaction = null;
            }
            CategoryEntity category;
            AccountEntity account;
            if (transaction != null) {
                amount = transaction.getAmount();
                displayName = transaction.getDisplayName();
                category = transaction.getCategory();
                date = transaction.getDate();
                account = transaction.getAccount();
            } else {
                account = null;
                displayName = null;
                category = null;
                date = null;
            }
            // Example: a transaction with no category still binds its amount, date and account,
            // and only the subtitle text becomes null.
            categoryName = category != null ? category.getName() : null;
            if (account != null) {
                currency = account.getCurrency();
                accountLabel = account.getLabel();
            } else {
                currency = null;
            }
        } else {
            state = null;
            displayName = null;
            categoryName = null;
            date = null;
            amount = 0;
            currency = null;
        }
        // All six texts are rewritten together because there is no finer bit per field, so any
        // receipt change refreshes every one of them.
        if (receiptFlags != 0) {
            TextViewBindingAdapter.setText(this.labelView, accountLabel);
            TextBinder.setCurrencyText(this.valueView, amount, currency);
            TextViewBindingAdapter.setText(this.subtitleView, categoryName);
            // The date goes to the shared date formatter with the fixed value 20; a null date is
            // passed through unchanged.
            TextBinder.setFormattedDate(this.statusView, date, 20);
            TextViewBindingAdapter.setText(this.noteView, displayName);
            TextViewBindingAdapter.setText(this.totalView, state);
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
            // Replaces pending bits with 0x2, which the 0x3 mask in executeBindings treats like a
            // receipt change.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int index, final Object object, int fieldId) {
        // Returns false because no observable fields are tracked; the local field count passed to
        // the base is zero.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BindingIds.receipt is accepted; other ids return false, and a value that is not an
        // UploadRecord makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BindingIds.receipt == variableId) {
            setReceipt((UploadRecord) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setReceipt(@Nullable UploadRecord Receipt) {
        this.receipt = Receipt;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.receipt);
        super.requestRebind();
    }
}
