/*
 * Binds the toolbarContent layout, which has no variables or bound values; it only locates six
 * views and exposes them through ToolbarContentBinding. The constructor maps six slots, the root
 * coordinator by tag and the other five by id. It then clears the root's tag, attaches itself to
 * the root and marks one dirty bit, and executeBindings only clears that bit.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.res.ViewIds;

public class ToolbarContentBindingImpl extends ToolbarContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for the five views found by id; filled in the static block.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    public ToolbarContentBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Six slots: the root plus the five id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ToolbarContentBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot order is 0 coordinator, 1 toolbar, 2 container, 3 actionButton, 4 recyclerView and
        // 5 fab, matching the id map below.
        super(bindingComponent, root, 0, (CoordinatorLayout) bindings[0], (ExtendedFloatingActionButton) bindings[5], (Button) bindings[3], (LinearLayout) bindings[2], (RecyclerView) bindings[4], (Toolbar) bindings[1]);
        // Only the root is found by tag, so only its tag is cleared.
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only clears the bit and hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }

    static {
        // The root is slot 0 and needs no entry in this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 1);
        sViewsWithIds.put(ViewIds.container, 2);
        sViewsWithIds.put(ViewIds.actionButton, 3);
        sViewsWithIds.put(ViewIds.recyclerView, 4);
        sViewsWithIds.put(ViewIds.fab, 5);
    }
}
