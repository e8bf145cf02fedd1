/*
 * Wraps a layout whose root is itself a single TextView and passes that view to the base binding.
 * No variables exist, so hasPendingBindings is always false and the bind pass does nothing.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import settingbinding.VhSettingsVersionBinding;

/** Binds no variables: the adapter writes the text. */
public class RowCenterTextBindingImpl extends VhSettingsVersionBinding {
    public RowCenterTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot is enough, because the root and the text view are the same view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private RowCenterTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[0]);
        // Clears the layout tag that mapBindings read from the root text view.
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so executePendingBindings returns before calling the empty
        // executeBindings, and invalidateAll's rebind request changes nothing on screen.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
