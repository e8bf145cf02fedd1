/*
 * Holds the two views of the history call-to-action row and binds nothing. Callers reach
 * ctaBackground and ctaButton directly, and every rebind hook is either empty or reports no
 * pending work.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of row_historic_limits_cta, the row that offers the full transaction history; it binds no variable. */
public class RowHistoricLimitsCtaBinding extends ViewDataBinding {
    /**
     * Maps views found by id to their binding slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The button has an id, so mapBindings puts it in slot 1.
        sViewsWithIds.put(jp.ralralia.ralralia.R.id.cta_button, 1);
    }

    public final View ctaBackground;

    public final Button ctaButton;

    public RowHistoricLimitsCtaBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped: the layout's root at 0 and the button at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private RowHistoricLimitsCtaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0, the layout's root, is exposed as the background.
        ctaBackground = (View) bindings[0];
        ctaButton = (Button) bindings[1];
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // With no variables nothing is ever pending, so executePendingBindings has no work.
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
