/*
 * Exposes the group header's single text view. It binds no variables, so callers set the title
 * text directly through titleText.
 */
package commonbinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of list_group_header, a section title of a grouped list; binds no variables. */
public class ListGroupHeaderBinding extends ViewDataBinding {
    public final TextView titleText;

    public ListGroupHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // One slot is mapped, and the text view is the layout's root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ListGroupHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (TextView) bindings[0];
        // The text view is the root, so this clears the root's layout tag before setRootTag runs.
        this.titleText.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, since no variable exists.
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
