/*
 * Declares the views and the two bindable variables of a transaction row, the transaction entity
 * and a selected flag. A concrete subclass locates the views, including guidelines and barriers
 * that carry no data, passes them to the constructor and implements both setters so that each
 * marks its change and requests a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.account2.TransactionEntity;

public abstract class TransactionBinding extends ViewDataBinding {

    @Nullable
    protected TransactionEntity transaction;
    /**
     * Defaults to false; TransactionDetailBinding shows the check box and hides the icon while it
     * is true.
     */
    protected boolean selected;

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final Barrier startBarrier;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView amountView;
    @NonNull
    public final TextView noteView;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final Barrier endBarrier;

    /**
     * Parameters follow the field order declared above, and the subclass supplies each one from
     * its own binding slot.
     */
    protected TransactionBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TextView title,
            TextView date,
            Barrier start,
            Guideline start2,
            ImageView icon,
            TextView status,
            CheckBox check,
            TextView amount,
            TextView note,
            Guideline end,
            Barrier end2) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = title;
        this.dateView = date;
        this.startBarrier = start;
        this.startGuideline = start2;
        this.iconView = icon;
        this.statusView = status;
        this.checkBox = check;
        this.amountView = amount;
        this.noteView = note;
        this.endGuideline = end;
        this.endBarrier = end2;
    }

    public abstract void setSelected(boolean aSelected);

    /**
     * Null is accepted, in which case TransactionDetailBinding binds null texts and an amount of
     * 0.
     */
    public abstract void setTransaction(@Nullable TransactionEntity aTransaction);
}
