/*
 * Data binding for a layout with a LinearLayout root, three children found by id and no bound
 * variables. The constructor maps the views into four slots, hands them to MultiViewBinding and
 * marks itself dirty; executeBindings then only clears that flag, because there is nothing to
 * bind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.ralralia.core.legacy.LegacyViewIds;

public class DetailLayoutBinding extends MultiViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The views with these ids fill slots 1 to 3; slot 0 is the root, which the private
        // constructor casts to LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(LegacyViewIds.contentLayout, 1);
        sViewsWithIds.put(LegacyViewIds.divider, 2);
        sViewsWithIds.put(LegacyViewIds.secondaryText, 3);
    }

    /**
     * -1 sets every bit, so hasPendingBindings already reports true before invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public DetailLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the slot count: the root plus the three ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DetailLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order is not the parameter order: the secondaryText view (slot 3) becomes
        // titleText, slot 2 the divider and slot 1 contentLayout. A localFieldCount of 0 means no
        // observables are tracked.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[0],
                (TextView) bindings[3],
                (View) bindings[2],
                (RelativeLayout) bindings[1]);
        // Clears the root's tag after mapping, then tags the root with this binding through
        // setRootTag.
        this.container.setTag(null);
        setRootTag(root);
        // Sets the flag and requests a rebind, so the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, executing only resets the flag, which makes
        // hasPendingBindings false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
