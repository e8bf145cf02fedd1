/*
 * Holds the views of a transaction row and two bindable values, a selected flag and a
 * TransactionEntity, which a concrete subclass maps onto those views. The constructor stores each
 * view it receives in a public final field, so callers can reach the views directly.
 */
package app.binding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.account2.TransactionEntity;

public abstract class RowTransactionClaimBinding extends ViewDataBinding {
    @NonNull
    public final TextView amountView;
    @NonNull
    public final Barrier endBarrier;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline centerGuideline;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final ImageView selectedIcon;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    /**
     * A primitive, so it defaults to false and cannot be null, unlike item.
     */
    @Bindable
    protected boolean selected;
    @Bindable
    protected TransactionEntity item;

    /**
     * Views are passed by position in an order unlike the field order; with three ImageViews, four
     * TextViews and two Guidelines among them, swapping same-typed arguments in a subclass
     * compiles but binds the wrong view.
     */
    protected RowTransactionClaimBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , ImageView statusIcon
        , CheckBox checkBox
        , TextView titleView
        , TextView subtitleView
        , Guideline startGuideline
        , Barrier endBarrier
        , ImageView selectedIcon
        , TextView dateView
        , Guideline centerGuideline
        , TextView amountView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountView = amountView;
        this.endBarrier = endBarrier;
        this.startGuideline = startGuideline;
        this.centerGuideline = centerGuideline;
        this.checkBox = checkBox;
        this.icon = icon;
        this.statusIcon = statusIcon;
        this.dateView = dateView;
        this.selectedIcon = selectedIcon;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    /**
     * Takes a primitive, so no null selected state can be stored.
     */
    public abstract void setSelected(boolean selected);

    public abstract void setItem(@Nullable TransactionEntity item);

}
