/*
 * Holds the views of a transaction row (text views, images and two constraint layouts) and the
 * TransactionEntity shown in it. setItem is left to a subclass, while getItem returns the stored
 * value.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.account2.TransactionEntity;

public abstract class MoneyItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView statusImage;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView badgeImage;
    /**
     * This stays null until a subclass stores an item, and getItem returns it as it is.
     */
    protected TransactionEntity item;

    /**
     * Views are assigned by position. Several ImageViews and two ConstraintLayouts sit among the
     * text views, so the argument order must follow this list exactly or views get swapped without
     * any compile error.
     */
    protected MoneyItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, ImageView iconImage, ConstraintLayout rootLayout, TextView subtitleText, ImageView statusImage, ImageView arrowImage, TextView valueText, ConstraintLayout contentLayout, ImageView badgeImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.statusImage = statusImage;
        this.arrowImage = arrowImage;
        this.valueText = valueText;
        this.contentLayout = contentLayout;
        this.badgeImage = badgeImage;
    }

    public abstract void setItem(@Nullable TransactionEntity item);

    @Nullable
    public TransactionEntity getItem() {
        return item;
    }
}
