/*
 * Declares the binding for the header layout included by the receipt page: text views for title,
 * subtitle, date, amount and label, a status icon, dividers and layout helpers such as guidelines
 * and a barrier. It carries two variables, isSafe and attachmentItem, which ReceiptPageBindingImpl
 * sets during its own binding pass. The implementing class decides how these values appear in the
 * views.
 */
package app.databinding4;

import app.upload.ZensaRenUploadViewData;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ZensaRenHeaderBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final TextView labelText;

    /**
     * The receipt page sets this to true only when its item has a non-zero transaction id and the
     * policy allows opening the transaction; that page observes its change as the isSafe property.
     */
    protected boolean isSafe = false;

    protected ZensaRenUploadViewData attachmentItem = null;

    protected ZensaRenHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText, TextView subtitleText, ImageView statusIcon
        , Guideline startGuideline, Guideline endGuideline, Barrier barrier
        , TextView dateText, TextView amountText, View topDivider
        , View bottomDivider, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusIcon = statusIcon;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.barrier = barrier;
        this.dateText = dateText;
        this.amountText = amountText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.labelText = labelText;
    }

    public abstract void setIsSafe(boolean isSafe);

    public abstract void setAttachmentItem(@Nullable ZensaRenUploadViewData attachmentItem);

}
