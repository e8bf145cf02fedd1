/*
 * Base for a dialog layout. It keeps public references to the dialog's buttons, icon, divider line
 * and text views. It also keeps an InstitutionEntity model and three click listeners, which
 * subclasses store through the abstract setters. The static bind methods attach a binding to a
 * view that is already inflated, using the common_dialog_layout id; the one-argument form uses the
 * default binding component.
 */
package app.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.account2.InstitutionEntity;
import jp.ralralia.vault.VaultLayoutIds;

public abstract class DialogBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.Button button1;
    @NonNull
    public final android.widget.ImageView button2;
    @NonNull
    public final android.widget.ImageView button3;
    @NonNull
    public final android.widget.LinearLayout buttonLayout;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.view.View line;
    @NonNull
    public final android.widget.TextView text;
    @NonNull
    public final android.widget.Button button;
    @NonNull
    public final android.widget.TextView title;
    protected DialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button button1
        , android.widget.ImageView button2
        , android.widget.ImageView button3
        , android.widget.LinearLayout buttonLayout
        , android.widget.ImageView icon
        , android.view.View line
        , android.widget.TextView text
        , android.widget.Button button
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.buttonLayout = buttonLayout;
        this.icon = icon;
        this.line = line;
        this.text = text;
        this.button = button;
        this.title = title;
    }
    /**
     * Protected state written only by a subclass's setters; nothing in this class reads it.
     */
    protected InstitutionEntity model;
    protected android.view.View.OnClickListener firstClickListener;
    protected android.view.View.OnClickListener secondClickListener;
    protected android.view.View.OnClickListener thirdClickListener;
    /**
     * Storing the value, flagging it dirty and scheduling a rebind are all left to the subclass.
     */
    public abstract void setModel(@Nullable InstitutionEntity Model);
    public abstract void setFirstClickListener(@Nullable android.view.View.OnClickListener FirstClickListener);
    public abstract void setSecondClickListener(@Nullable android.view.View.OnClickListener SecondClickListener);
    public abstract void setThirdClickListener(@Nullable android.view.View.OnClickListener ThirdClickListener);
    @NonNull
    public static DialogBinding bind(@NonNull android.view.View view) {
        // Uses the default component held by DataBindingUtil, so any binding adapters registered
        // there also apply to this dialog.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast holds only if the binding that ViewDataBinding.bind builds for
        // common_dialog_layout is a DialogBinding; any other type throws ClassCastException.
        return (DialogBinding)ViewDataBinding.bind(bindingComponent, view, VaultLayoutIds.common_dialog_layout);
    }
}
