/*
 * Declares the view references and two bound values, a room count and a message, for a screen that
 * pairs an empty-state view with a list and an included email header. A generated subclass fills
 * these fields from the inflated hierarchy and turns setMessage and setRoomCount into view
 * updates. Callers get an instance through bind, which uses the default binding component unless
 * one is given.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import binding.HeaderEmailUnconfirmedBinding;
import jp.ralralia.core.legacy.MTEmptyRoomView;
import res.LayoutIds;

/**
 * EmptyRoomBinding2 binding.
 */
public abstract class EmptyRoomBinding2 extends ViewDataBinding {
    public final FrameLayout frameContainer;
    @NonNull
    public final HeaderEmailUnconfirmedBinding headerBinding;
    public final MTEmptyRoomView emptyRoomView;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView captionView;
    public final View separatorView;
    /**
     * Written by setRoomCount and read by the subclass's executeBindings, where zero and positive
     * values decide whether the empty view or the list is shown.
     */
    protected int roomCount;
    protected String message;

    protected EmptyRoomBinding2(Object obj, View view, int i, FrameLayout frameContainer,
                                @NonNull HeaderEmailUnconfirmedBinding headerBinding,
                                MTEmptyRoomView emptyRoomView, Button primaryButton,
                                Button secondaryButton, RecyclerView recyclerView,
                                ConstraintLayout rootLayout, TextView titleView,
                                ImageView iconView, TextView captionView,
                                View separatorView
    ) {
        super(obj, view, i);
        this.frameContainer = frameContainer;
        this.headerBinding = headerBinding;
        this.emptyRoomView = emptyRoomView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.iconView = iconView;
        this.captionView = captionView;
        this.separatorView = separatorView;
    }

    @NonNull
    public static EmptyRoomBinding2 bind(@NonNull View view) {
        // Uses the application-wide default component, which is null when none was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static EmptyRoomBinding2 bind(@NonNull View view, @Nullable Object obj) {
        // The cast relies on the base bind producing this binding type for the given layout id.
        return (EmptyRoomBinding2) bind(obj, view, LayoutIds.fragmentNotificationList);
    }

    public abstract void setMessage(@Nullable String str);

    public abstract void setRoomCount(int i);
}
