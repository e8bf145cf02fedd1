/*
 * Maps only the root view and binds nothing: there are no variables, no observed fields and an
 * empty executeBindings, so the including form configures the bar directly.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding4.FiAdditionalInfoBarBinding;

/**
 * Binding of the additional-information bar the credential form includes
 * (R.layout.common_fi_additional_info_bar): only its root, which the form shows and listens on.
 */
public class CommonFiAdditionalInfoBarBinding extends FiAdditionalInfoBarBinding {

    public CommonFiAdditionalInfoBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, the root LinearLayout, with no includes or id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private CommonFiAdditionalInfoBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since executeBindings has nothing to apply.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects every variable id, so setting one from a layout has no effect.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
