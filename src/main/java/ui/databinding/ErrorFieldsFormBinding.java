/*
 * Abstract binding for a form with a submit button, an included toolbar binding, and three
 * CustomErrorEditText inputs, each paired with a TextView for its error text. By name, the inputs
 * are current, new and confirm password. It has no bindable variables; the constructor only stores
 * the views a subclass maps from the layout.
 */
package ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.databinding.common.ToolbarBindingBase;

import jp.ralralia.core.legacy.CustomErrorEditText;

/**
 * Each input is paired with its error label by name. ErrorFieldsFormBindingImpl decides which
 * layout view fills each field.
 */
public abstract class ErrorFieldsFormBinding extends ViewDataBinding  {

    public final Button submitButton;
    public final ToolbarBindingBase appBarBinding;
    public final CustomErrorEditText currentPassword;
    public final TextView currentPasswordError;
    public final CustomErrorEditText newPassword;
    public final TextView newPasswordError;
    public final CustomErrorEditText confirmPassword;
    public final TextView confirmPasswordError;

    /**
     * localFieldCount sets how many observed slots ViewDataBinding allocates. The shown subclass
     * passes 1, for the included toolbar. Views of the same type are told apart only by position,
     * so swapping arguments silently swaps the fields.
     */
    protected ErrorFieldsFormBinding(Object bindingComponent,
                                               View root,
                                               int localFieldCount,
                                               Button submitButton,
                                               ToolbarBindingBase appBarBinding,
                                               CustomErrorEditText currentPassword,
                                               TextView currentPasswordError,
                                               CustomErrorEditText newPassword,
                                               TextView newPasswordError,
                                               CustomErrorEditText confirmPassword,
                                               TextView confirmPasswordError) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.appBarBinding = appBarBinding;
        this.currentPassword = currentPassword;
        this.currentPasswordError = currentPasswordError;
        this.newPassword = newPassword;
        this.newPasswordError = newPasswordError;
        this.confirmPassword = confirmPassword;
        this.confirmPasswordError = confirmPasswordError;
    }

}
