/*
 * Fills a matched-expense review row from a MatchedExpense and a separate note string. The detail
 * drives the amount with currency, receipt image visibility, date, description and the switch's
 * checked state, while the note only feeds the note text. Setting either value sets its dirty bit
 * and requests a rebind, and executeBindings rereads just the group that changed, or both after
 * invalidateAll.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ixlatro.MatchedExpense;
import app.ids.BindingIds;
import app.ids.ViewIds;
import app.ui.adapters.TextBinder;
import app.ui.adapters.ViewBinder;

public class RowReviewMatchedExpenseBinding extends ReceiptDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression are found by resource id and given slots 7 to 10; the
        // guidelines and barriers passed to the base class come from these slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.endGuideline, 7);
        sViewsWithIds.put(ViewIds.startGuideline, 8);
        sViewsWithIds.put(ViewIds.topBarrier, 9);
        sViewsWithIds.put(ViewIds.bottomBarrier, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;


    public RowReviewMatchedExpenseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, 0 to 10: 0 is the root, 1 to 6 are the bound views, and 7 to 10 are the
        // id-located ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RowReviewMatchedExpenseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Arguments are positional and must follow the base constructor's order, which is not slot
        // order: title is slot 4, image 1, date 2, name 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (jp.ralralia.receipt.ReceiptImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Only the views that take bound values are reset here; the id-located guidelines and
        // barriers are left alone.
        this.titleView.setTag(null);
        this.receiptImage.setTag(null);
        this.dateView.setTag(null);
        this.nameView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.checkBox.setTag(null);
        this.noteView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, part of both masks 0x5 and 0x6, so both the detail
                // group and the note are reapplied.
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
            // Ids other than detail and note return false; a wrong-typed value throws
            // ClassCastException.
            if (BindingIds.detail == variableId) {
                setDetail((app.ixlatro.MatchedExpense) variable);
        }
        else if (BindingIds.note == variableId) {
                setNote((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetail(@Nullable MatchedExpense Detail) {
        this.detail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.detail);
        super.requestRebind();
    }

    @Override
    public void setNote(@Nullable String Note) {
        this.note = Note;
        synchronized(this) {
            // Bit 0x2 appears only in mask 0x6, so a new note redraws the note view without
            // rereading detail.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.note);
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
        app.ixlatro.MatchedExpense detail = this.detail;
        java.lang.String note = this.note;
        java.lang.String detailCurrency = null;
        java.lang.String detailDescription = null;
        java.time.LocalDate detailDate = null;
        double detailAmount = 0.0;
        boolean detailIsExpense = false;
        boolean detailHasUpload = false;

        // 0x5 is 0x1 | 0x4: detail replaced or full refresh.
        if ((dirtyFlags & 0x5L) != 0) {


            // With a null detail the defaults stand: amount 0.0 with a null currency, a hidden
            // image, a null date, a null description and an unchecked switch.
            if (detail != null) {
                // read detail.currency
                detailCurrency = detail.getCurrency();
                // read detail.description
                detailDescription = detail.getDescription();
                // read detail.date
                detailDate = detail.getDate();
                // read detail.amount
                detailAmount = detail.getAmount();
                // read detail.isExpense
                detailIsExpense = detail.isExpense();
                // read detail.hasUpload
                detailHasUpload = detail.getHasUpload();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Every detail-driven view is written together, so a detail change refreshes all five
            // even if only one getter's value differs.
            TextBinder.setCurrencyText(this.titleView, detailAmount, detailCurrency);
            ViewBinder.setVisible(this.receiptImage, detailHasUpload);
            TextBinder.setDateText(this.dateView, detailDate, 0x00020010);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, detailDescription);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, detailIsExpense);
        }
        // 0x6 is 0x2 | 0x4: note changed or full refresh; a null note clears the text.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteView, note);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detail
        flag 1 (0x2L): note
        flag 2 (0x4L): null
    flag mapping end*/
}
