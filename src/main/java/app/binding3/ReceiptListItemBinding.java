/*
 * Declares the views of a receipt list row and its header model of type DateLabelState; a
 * generated subclass implements setHeaderModel and applies it. Rows are created through the
 * inflate overloads, which inflate the receipt list item layout and return its binding, using the
 * default binding component unless one is given.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import datelabel.DateLabelState;
import jp.ralralia.core.legacy.FontFitTextView;
import resources.LayoutIds;

public abstract class ReceiptListItemBinding extends ViewDataBinding {
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView priceView;
    public final ImageView badgeIcon;
    public final FontFitTextView nameText;
    public final FontFitTextView dateText;
    public final FontFitTextView amountText;
    public final RelativeLayout rowLayout;
    public final TextView noteView;
    /**
     * Declared here so a subclass can keep the value passed to setHeaderModel.
     */
    protected DateLabelState viewModel;

    protected ReceiptListItemBinding(Object obj, View view, int i, TextView titleView, ImageView iconView, TextView subtitleView, TextView priceView, ImageView badgeIcon, FontFitTextView nameText, FontFitTextView dateText, FontFitTextView amountText, RelativeLayout rowLayout, TextView noteView) {
        super(obj, view, i);
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.badgeIcon = badgeIcon;
        this.nameText = nameText;
        this.dateText = dateText;
        this.amountText = amountText;
        this.rowLayout = rowLayout;
        this.noteView = noteView;
    }

    @NonNull
    public static ReceiptListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean z) {
        return inflate(inflater, parent, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReceiptListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean z, @Nullable Object obj) {
        // inflateInternal inflates the layout and creates the binding registered for it, and the
        // cast requires that binding to extend this class.
        return (ReceiptListItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.receiptListItem, parent, z, obj);
    }

    public abstract void setHeaderModel(@Nullable DateLabelState dateLabelState);
}
