/*
 * Holds the views of a receipt-detail row and two bindable values, a MatchedExpense and a note
 * string, which a concrete subclass turns into view content. The constructor stores each view
 * passed to it in a public final field, so callers can reach the views directly while the subclass
 * fills them.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ixlatro.MatchedExpense;
import jp.ralralia.receipt.ReceiptImageView;

public abstract class ReceiptDetailBinding extends ViewDataBinding {
    @NonNull
    public final Barrier bottomBarrier;
    @NonNull
    public final Guideline bottomGuideline;
    @NonNull
    public final SwitchCompat checkBox;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final ReceiptImageView receiptImage;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView noteView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final Barrier topBarrier;
    @NonNull
    public final Guideline topGuideline;
    @Bindable
    protected MatchedExpense detail;
    @Bindable
    protected String note;

    /**
     * Views arrive by position, in an order unlike the field order; several parameters share a
     * type, so swapping two TextView or two Guideline arguments in a subclass compiles and binds
     * the wrong view.
     */
    protected ReceiptDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , ReceiptImageView receiptImage
        , TextView dateView
        , TextView nameView
        , Guideline topGuideline
        , Barrier topBarrier
        , Guideline bottomGuideline
        , Barrier bottomBarrier
        , SwitchCompat checkBox
        , TextView noteView
    ) {
        // The base constructor must run before any field is set, as Java requires; the local field
        // count is the number of observable slots a subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBarrier = bottomBarrier;
        this.bottomGuideline = bottomGuideline;
        this.checkBox = checkBox;
        this.dateView = dateView;
        this.receiptImage = receiptImage;
        this.nameView = nameView;
        this.noteView = noteView;
        this.titleView = titleView;
        this.topBarrier = topBarrier;
        this.topGuideline = topGuideline;
    }

    public abstract void setDetail(@Nullable MatchedExpense detail);

    public abstract void setNote(@Nullable String note);

}
