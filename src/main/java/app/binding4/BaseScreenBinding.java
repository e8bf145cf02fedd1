/*
 * Holds the fourteen view references of a screen layout: layout containers, three included
 * bindings, buttons, text views, a scroll view and an icon. It has no variables and no binding
 * logic. A subclass maps its view tree, casts each array entry to the right type and passes them
 * to the constructor. The constructor stores each one once in a public final field that callers
 * read directly.
 */
package app.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseScreenBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    /**
     * DetailScreenBinding links this toolbar binding to itself as a contained binding and passes
     * invalidation, pending checks and the lifecycle owner on to it.
     */
    @NonNull
    public final app.databinding.common.ToolbarBindingBase appBar;
    @NonNull
    public final FiAdditionalInfoBarBinding headerBar;
    @NonNull
    public final FiHeaderBinding infoBar;
    @NonNull
    public final android.widget.Button primaryButton;
    @NonNull
    public final android.widget.LinearLayout detailsLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.Button button1;
    @NonNull
    public final android.widget.Button button2;
    @NonNull
    public final android.widget.Button button3;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.widget.ImageView iconView;

    /**
     * Parameter order is the contract with subclasses. DetailScreenBinding passes bindings[2],
     * [3], [5], [4] and so on in exactly this order, so reordering the parameters would put a view
     * in the wrong field or make a cast fail.
     */
    protected BaseScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout container
        , app.databinding.common.ToolbarBindingBase appBar
        , FiAdditionalInfoBarBinding headerBar
        , FiHeaderBinding infoBar
        , android.widget.Button primaryButton
        , android.widget.LinearLayout detailsLayout
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
        , android.widget.Button button1
        , android.widget.Button button2
        , android.widget.Button button3
        , android.widget.ScrollView scrollView
        , android.widget.ImageView iconView
    ) {
        // _localFieldCount sizes ViewDataBinding's table of watched local fields.
        // DetailScreenBinding passes 3, one for each included binding it handles in onFieldChange.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.appBar = appBar;
        this.headerBar = headerBar;
        this.infoBar = infoBar;
        this.primaryButton = primaryButton;
        this.detailsLayout = detailsLayout;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.scrollView = scrollView;
        this.iconView = iconView;
    }
}
