/*
 * Feeds a settings switch from two variables, an injector and a checked value, through a single
 * mDirty flag. Each setter, like invalidateAll, raises the flag and requests a rebind, and
 * hasPendingBindings reports the flag. executeBindings lowers the flag first and then rewrites the
 * switch's click listener and checked state from the current values.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingComponent;

import app.settings.PasswordInjectorEntry;
import jp.ralralia.setting.databinding.MatchedExpensesSettingsBinding;

/** A tap on the switch goes to the injector; the switch shows toggleChecked. */
public class MatchedExpensesSettingsBindingImpl extends MatchedExpensesSettingsBinding {
    private static final SparseIntArray idToIndexMap = new SparseIntArray();
    static {
        // Maps the switch's id to slot 1 of the bindings array; slot 0 is the root.
        idToIndexMap.put(jp.ralralia.ralralia.R.id.toggle, 1);
    }

    public MatchedExpensesSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the untagged root and the switch found through idToIndexMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, idToIndexMap));
    }

    private MatchedExpensesSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CompoundButton) bindings[1]);
        root.setTag(null);
        setRootTag(root);
        // mDirty already starts true, so the first frame binds even before either setter runs.
        invalidateAll();
    }

    @Override
    public void setInjector(PasswordInjectorEntry injector) {
        this.injector = injector;
        mDirty = true;
        requestRebind();
    }

    @Override
    public void setToggleChecked(Boolean checked) {
        this.toggleChecked = checked;
        mDirty = true;
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    // Set by each variable until the next frame binds them: the rebind runs only while it is set.
    private boolean mDirty = true;

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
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
        // Lowered before the views are touched, so a setter called during this bind raises it
        // again and gets its own pass.
        mDirty = false;
        final PasswordInjectorEntry injector = this.injector;
        // The injector is copied to a final local so the listener keeps the one seen at bind time.
        // A null injector removes the listener, so taps then do nothing here.
        toggle.setOnClickListener(injector == null ? null : v -> injector.injectPassword());
        // A null toggleChecked leaves the switch as it is rather than unchecking it.
        if (toggleChecked != null) toggle.setChecked(toggleChecked);
    }
}
