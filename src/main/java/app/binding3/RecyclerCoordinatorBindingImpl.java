/*
 * Looks up the notification settings layout's toolbar, fragment container and list by id and
 * passes them to RecyclerToolbarBinding. Its single dirty bit, 0x1, is set by the constructor's
 * invalidateAll and cleared by the next executeBindings. After that, hasPendingBindings reports
 * false until invalidateAll runs again.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import res.ViewIds;

/**
 * Concrete binding for the notification settings layout. It has no variables, so executeBindings
 * only clears the dirty flag; the views are just looked up.
 */
public class RecyclerCoordinatorBindingImpl extends RecyclerToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled by the static block at the end of the class. The ids map to slots 1 to 3, and slot 0
     * is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    public RecyclerCoordinatorBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Four slots: the root and the three mapped ids. sIncludes is null, so no included layout
        // is bound.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RecyclerCoordinatorBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots: 0 root, 1 toolbar, 2 frame, 3 list, matching the static map below.
        super(bindingComponent, root, 0, (FrameLayout) bindings[2], (RecyclerView) bindings[3], (Toolbar) bindings[1]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit this binding uses, so any nonzero value means a pass is due.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    static {
        // Assigned here, at the end of the class, rather than at its declaration. The slot numbers
        // must stay in step with the indexes the private constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 1);
        sViewsWithIds.put(ViewIds.fragmentContainer, 2);
        sViewsWithIds.put(ViewIds.list, 3);
    }
}
