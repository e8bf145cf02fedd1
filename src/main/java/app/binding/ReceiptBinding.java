/*
 * Declares the views and the single bindable receipt variable of a receipt layout, and offers
 * static bind methods that attach a binding to an already inflated view. A concrete subclass
 * locates the views, passes them to the constructor and implements setReceipt.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.account2.UploadRecord;
import app.fragment.LayoutIds;
import jp.ralralia.receipt.ReceiptImageView;

public abstract class ReceiptBinding extends ViewDataBinding {

    @Nullable
    protected UploadRecord receipt;

    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView noteView;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final ReceiptImageView imageView;
    @NonNull
    public final TextView totalView;

    protected ReceiptBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TextView label,
            TextView value,
            Guideline start,
            TextView subtitle,
            TextView status,
            TextView note,
            Guideline end,
            ReceiptImageView image,
            TextView total) {
        super(bindingComponent, root, localFieldCount);
        this.labelView = label;
        this.valueView = value;
        this.startGuideline = start;
        this.subtitleView = subtitle;
        this.statusView = status;
        this.noteView = note;
        this.endGuideline = end;
        this.imageView = image;
        this.totalView = total;
    }

    /**
     * Uses the default binding component registered through DataBindingUtil.
     */
    public static ReceiptBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    public static ReceiptBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // Binds root against the layout id LayoutIds.layoutSixth; if that layout's binding class
        // does not extend ReceiptBinding, the cast throws ClassCastException.
        return (ReceiptBinding) ViewDataBinding.bind(bindingComponent, root, LayoutIds.layoutSixth);
    }

    /**
     * ReceiptDetailBinding stores the record, marks it dirty and schedules a rebind; null is
     * accepted.
     */
    public abstract void setReceipt(@Nullable UploadRecord aReceipt);
}
