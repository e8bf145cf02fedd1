/*
 * Abstract binding base for a screen with an included toolbar binding, four text views and four
 * buttons, all assigned once in the constructor and exposed as final fields. Subclasses implement
 * setModel to accept a ScreenActions, with the protected model field there for them to keep it and
 * bind it to these views.
 */
package app.binding4;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.databinding.common.ToolbarBindingBase;
import jp.ralralia.vault.ScreenActions;

public abstract class SettingsFormBindingBase extends ViewDataBinding {
    public final ToolbarBindingBase appBar;
    public final TextView label3;
    public final Button footerButton;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final TextView label1;
    public final Button tertiaryButton;
    public final TextView title;
    public final TextView label2;
    protected ScreenActions model;

    /**
     * The parameter order differs from the field order, so a subclass passing views by position
     * must follow this list; label3, for instance, comes eighth.
     */
    protected SettingsFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ToolbarBindingBase appBar
        , TextView title
        , TextView label1
        , TextView label2
        , Button primaryButton
        , Button secondaryButton
        , Button tertiaryButton
        , TextView label3
        , Button footerButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.title = title;
        this.label1 = label1;
        this.label2 = label2;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.label3 = label3;
        this.footerButton = footerButton;
    }

    public abstract void setModel(@Nullable ScreenActions model);
}
