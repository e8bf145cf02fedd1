/*
 * Binds a layout whose CoordinatorLayout root holds an included common_appbar_layout toolbar, a
 * FrameLayout and a RecyclerView, and keeps the toolbar binding in step with this one. It has no
 * variables of its own. Its dirty flags record only full invalidation (value 2) and whole-object
 * changes reported by the toolbar (value 1). Invalidation, lifecycle owner and pending checks are
 * forwarded to the toolbar binding, and executeBindings clears the flags and then runs the
 * toolbar's bindings.
 */
package ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.LayoutIds;
import app.databinding.common.ToolbarBindingBase;
import app.settings.ViewIds;

public class AppBarRecyclerBindingImpl extends RecyclerFrameBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray idToIndexMap;

    static {
        // Four binding slots: 0 is the root, 1 the included toolbar, 2 the frame and 3 the
        // recycler. The include is registered under slot 0, the root.
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(0,
            new String[] {"common_appbar_layout"},
            new int[] { 1 },
            new int[] { LayoutIds.commonAppbarLayout });
        // Maps view ids to slots so that mapBindings places the FrameLayout at index 2 and the
        // RecyclerView at index 3.
        idToIndexMap = new SparseIntArray();
        idToIndexMap.put(ViewIds.frameView, 2);
        idToIndexMap.put(ViewIds.recyclerView, 3);
    }

    private final CoordinatorLayout rootLayout;

    /**
     * Starts at -1, with all bits set, so the binding counts as pending until the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    public AppBarRecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, idToIndexMap));
    }

    private AppBarRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves local field 0 for the included toolbar binding, which is the
        // only case onFieldChange handles.
        super(bindingComponent, root, 1, (ToolbarBindingBase) bindings[1], (FrameLayout) bindings[2], (RecyclerView) bindings[3]);
        // Registers the toolbar binding as a child so its change notifications come back through
        // onFieldChange.
        setContainedBinding(this.headerBinding);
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

        this.headerBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in either this binding or the included toolbar counts.
        return this.headerBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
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
        // Only a whole-object (_all) notification marks this binding dirty. Any other property id
        // from the toolbar returns false and is ignored here.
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
            // No values of its own are applied, so the flags are simply cleared before the
            // toolbar's pending bindings are run right away.
            this.dirtyFlags = 0L;
        }

        ViewDataBinding.executeBindingsOn(this.headerBinding);
    }
}
