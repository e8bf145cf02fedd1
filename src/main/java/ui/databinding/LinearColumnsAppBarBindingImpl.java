/*
 * Concrete binding for a CoordinatorLayout screen with an included common_appbar_layout toolbar
 * above six LinearLayout columns. It has no variables of its own. Its dirty flags record only full
 * invalidation (value 2) and whole-object changes from the toolbar (value 1). Invalidation,
 * lifecycle owner and pending checks are forwarded to the toolbar binding, and executeBindings
 * clears the flags and then runs the toolbar's bindings.
 */
package ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.config2.LayoutIds;
import app.databinding.common.ToolbarBindingBase;
import app.settings.ViewIds;

public class LinearColumnsAppBarBindingImpl extends LinearColumnsBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray idToIndexMap;

    static {
        // Eight slots: 0 is the root, 1 the toolbar include, and 2 to 7 the six columns.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(0,
            new String[] {"common_appbar_layout"},
            new int[] { 1 },
            new int[] { LayoutIds.commonAppbarLayout });
        idToIndexMap = new SparseIntArray();
        idToIndexMap.put(ViewIds.firstColumn, 2);
        idToIndexMap.put(ViewIds.secondColumn, 3);
        idToIndexMap.put(ViewIds.thirdColumn, 4);
        idToIndexMap.put(ViewIds.fourthColumn, 5);
        // sixthColumn is slot 6 and fifthColumn is slot 7, out of name order; the constructor call
        // below puts each back into its own field.
        idToIndexMap.put(ViewIds.sixthColumn, 6);
        idToIndexMap.put(ViewIds.fifthColumn, 7);
    }

    private final CoordinatorLayout rootLayout;

    /**
     * Starts at -1, with all bits set, so the binding is pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public LinearColumnsAppBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, idToIndexMap));
    }

    private LinearColumnsAppBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow LinearColumnsBinding's parameter order, first through fifth then sixth.
        // Slot 7 therefore goes to fifthColumn and slot 6 to sixthColumn, matching the id map.
        super(bindingComponent, root, 1, (ToolbarBindingBase) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[7], (LinearLayout) bindings[6]);
        // Registers the toolbar binding as a child so its notifications reach onFieldChange as
        // local field 0.
        setContainedBinding(this.includedBinding);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than ORed in, because a full refresh replaces any narrower pending
            // bits.
            this.dirtyFlags = 2L;
        }

        this.includedBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return this.includedBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onIncludedChanged((ToolbarBindingBase)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onIncludedChanged(ToolbarBindingBase object, int fieldId) {
        // Only whole-object (_all) notifications from the toolbar mark this binding dirty; other
        // property ids return false.
        if (fieldId == app.BindingIds._all) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing of its own to apply, so the flags are just cleared before the
            // toolbar's pending bindings run right away.
            this.dirtyFlags = 0L;
        }

        ViewDataBinding.executeBindingsOn(this.includedBinding);
    }
}
