package app.binding4;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.databinding.common.ToolbarBindingBase;
import jp.ralralia.vault.ScreenActions;

/**
 * View references for a settings form bound to a ScreenActions model: an app bar, three text rows,
 * four buttons and a caption. The views are final; only the model is replaced.
 */
public abstract class SettingsFormBindingBase extends ViewDataBinding {
    public final ToolbarBindingBase appBar;
    public final TextView captionView;
    public final Button footerButton;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final TextView subtitleView;
    public final Button tertiaryButton;
    public final TextView titleView;
    public final TextView valueView;
    protected ScreenActions model;

    /**
     * Subclasses pass the views in this parameter order, which differs from the field order.
     */
    protected SettingsFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ToolbarBindingBase appBar
        , TextView titleView
        , TextView subtitleView
        , TextView valueView
        , Button primaryButton
        , Button secondaryButton
        , Button tertiaryButton
        , TextView captionView
        , Button footerButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.captionView = captionView;
        this.footerButton = footerButton;
    }

    /**
     * Null must be accepted.
     */
    public abstract void setModel(@Nullable ScreenActions model);
}
