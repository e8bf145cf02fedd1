package ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.databinding.common.ToolbarBindingBase;

import jp.ralralia.core.legacy.CustomErrorEditText;

/**
 * Base for a form with three CustomErrorEditText fields, each paired with a TextView label, plus a
 * submit button and a toolbar header binding. Its parameter order differs from the subclass's slot
 * order.
 */
public abstract class ErrorFieldsFormBinding extends ViewDataBinding  {

    public final Button submitButton;
    public final ToolbarBindingBase appBarBinding;
    public final CustomErrorEditText firstErrorField;
    public final TextView firstErrorLabel;
    public final CustomErrorEditText secondErrorField;
    public final TextView secondErrorLabel;
    public final CustomErrorEditText thirdErrorField;
    public final TextView thirdErrorLabel;

    protected ErrorFieldsFormBinding(Object bindingComponent,
                                               View root,
                                               int localFieldCount,
                                               Button submitButton,
                                               ToolbarBindingBase appBarBinding,
                                               CustomErrorEditText firstErrorField,
                                               TextView firstErrorLabel,
                                               CustomErrorEditText secondErrorField,
                                               TextView secondErrorLabel,
                                               CustomErrorEditText thirdErrorField,
                                               TextView thirdErrorLabel) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.appBarBinding = appBarBinding;
        this.firstErrorField = firstErrorField;
        this.firstErrorLabel = firstErrorLabel;
        this.secondErrorField = secondErrorField;
        this.secondErrorLabel = secondErrorLabel;
        this.thirdErrorField = thirdErrorField;
        this.thirdErrorLabel = thirdErrorLabel;
    }

}
