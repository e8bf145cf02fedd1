/*
 * Abstract binding base for a screen with an included toolbar binding, a switch, a container
 * layout, an action button, an icon and five text views, all stored as final fields by the
 * constructor. Subclasses implement setModel to take a StoredCredential; SwitchScreenBinding keeps
 * it in the protected model field and sets the switch from it.
 */
package app.binding4;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import app.account2.StoredCredential;
import app.databinding.common.ToolbarBindingBase;

public abstract class SwitchFormBindingBase extends ViewDataBinding {
    public final Button actionButton;
    public final ToolbarBindingBase appBar;
    public final LinearLayout container;
    public final TextView footerView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final SwitchCompat switchView;
    public final TextView titleView;
    public final TextView valueView;
    protected StoredCredential model;

    /**
     * The parameter order is titleView, switchView, container, appBar and so on, not the field
     * order; SwitchScreenBinding's casts from the bindings array follow this list.
     */
    protected SwitchFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , SwitchCompat switchView
        , LinearLayout container
        , ToolbarBindingBase appBar
        , Button actionButton
        , TextView subtitleView
        , ImageView iconView
        , TextView valueView
        , TextView footerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.switchView = switchView;
        this.container = container;
        this.appBar = appBar;
        this.actionButton = actionButton;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.valueView = valueView;
        this.footerView = footerView;
    }

    public abstract void setModel(@Nullable StoredCredential model);
}
