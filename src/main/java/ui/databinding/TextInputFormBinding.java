/*
 * Abstract binding for a single text-input form: title and subtitle labels, a Material
 * TextInputLayout with its edit field, a counter label and a submit button, plus a
 * TextInputViewModel variable. The static bind helpers attach to a view inflated from the
 * change-email layout. The shown subclass stores the model in setViewModel and sends text edits
 * and submit clicks to it.
 */
package ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.settings.LayoutIds;

import textinput.TextInputViewModel;

public abstract class TextInputFormBinding extends ViewDataBinding {

    public final Button submitButton;
    public final TextView titleLabel;
    public final TextView subtitleLabel;
    public final TextInputEditText inputField;
    public final TextInputLayout inputLayout;
    public final TextView counterLabel;

    /**
     * Model given to setViewModel. It is null until one is set, and the subclass's event callbacks
     * check for that.
     */
    protected TextInputViewModel viewModel;

    protected TextInputFormBinding(Object bindingComponent,
                                   View root,
                                   int localFieldCount,
                                   Button submitButton,
                                   TextView titleLabel,
                                   TextView subtitleLabel,
                                   TextInputEditText inputField,
                                   TextInputLayout inputLayout,
                                   TextView counterLabel) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.counterLabel = counterLabel;
    }

    public abstract void setViewModel(TextInputViewModel viewModel);

    public static TextInputFormBinding bind(View view) {
        // Passes along whatever default component DataBindingUtil currently holds.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view was inflated from LayoutIds.changeEmail.
     */
    public static TextInputFormBinding bindWithComponent(View view, Object bindingComponent) {
        return (TextInputFormBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.changeEmail);
    }
}
