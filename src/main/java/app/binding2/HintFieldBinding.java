/*
 * Declares the abstract binding for a single-field dialog layout with a hint text, an input field
 * and a count text, all filled from one EditTextDialogData model whose setter the concrete binding
 * supplies.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.claims.EditTextDialogData;

public abstract class HintFieldBinding extends ViewDataBinding {

    /**
     * Protected so the concrete binding can read it when binding views.
     */
    protected EditTextDialogData model;

    public final TextView hintView;
    public final EditText inputField;
    public final TextView countField;

    protected HintFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView hintView
        , EditText inputField
        , TextView countField
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hintView = hintView;
        this.inputField = inputField;
        this.countField = countField;
    }

    public abstract void setModel(EditTextDialogData model);

}
