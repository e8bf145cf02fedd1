/*
 * Holds the views of a screen that has an app bar and a row of buttons: an included toolbar
 * binding, four buttons, an icon and the layout that contains them. The constructor only stores
 * the references it is handed, so the subclass decides which mapped view fills each field. It adds
 * no variables and no binding logic.
 */
package app.binding4;

import android.view.View;

import androidx.annotation.NonNull;

import app.databinding.common.ToolbarBindingBase;

public abstract class ButtonBarBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ToolbarBindingBase appBarBinding;
    @NonNull
    public final android.widget.Button primaryButton;
    @NonNull
    public final android.widget.Button secondaryButton;
    @NonNull
    public final android.widget.ImageView toolbarIcon;
    @NonNull
    public final android.widget.Button cancelButton;
    @NonNull
    public final android.widget.Button confirmButton;
    @NonNull
    public final android.widget.LinearLayout buttonLayout;
    protected ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ToolbarBindingBase appBarBinding
        , android.widget.Button primaryButton
        , android.widget.Button secondaryButton
        , android.widget.ImageView toolbarIcon
        , android.widget.Button cancelButton
        , android.widget.Button confirmButton
        , android.widget.LinearLayout buttonLayout
    ) {
        // _localFieldCount is passed on unchanged; MainActionBarBinding passes 1 for the included
        // toolbar binding it observes.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarBinding = appBarBinding;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.toolbarIcon = toolbarIcon;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.buttonLayout = buttonLayout;
    }
}
