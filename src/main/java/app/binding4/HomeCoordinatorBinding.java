/*
 * Binds a home screen set in a coordinator layout, whose app bar comes from an included
 * common_appbar_layout. It declares no variables. It maps fourteen view slots into
 * HomeScreenBinding fields and registers the included toolbar binding as its one observed field.
 * It also passes invalidation, pending checks, the lifecycle owner and rebinds on to that binding.
 * A change to the toolbar binding's appBar property sets bit 0x1 and requests a rebind, which
 * clears the flags and runs the toolbar binding's own bindings.
 */
package app.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.config2.LayoutIds;
import jp.ralralia.vault.BindingIds;
import jp.ralralia.vault.VaultViewIds;
import app.databinding.common.ToolbarBindingBase;

public class HomeCoordinatorBinding extends HomeScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots: slot 0 is the root, slot 1 is the included app bar binding, and slots 2
        // to 13 are the views listed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The include sits under the view in slot 0, and its binding is placed in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"common_appbar_layout"},
            new int[] {1},
            new int[] {LayoutIds.commonAppbarLayout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(VaultViewIds.availableLayout, 2);
        sViewsWithIds.put(VaultViewIds.emptyLayout, 3);
        sViewsWithIds.put(VaultViewIds.emptyImageView, 4);
        sViewsWithIds.put(VaultViewIds.unlinkedList, 5);
        sViewsWithIds.put(VaultViewIds.toolbar, 6);
        sViewsWithIds.put(VaultViewIds.icon, 7);
        sViewsWithIds.put(VaultViewIds.subtitle, 8);
        sViewsWithIds.put(VaultViewIds.updateAllButton, 9);
        sViewsWithIds.put(VaultViewIds.availableList, 10);
        sViewsWithIds.put(VaultViewIds.fab, 11);
        sViewsWithIds.put(VaultViewIds.unavailableLayout, 12);
        sViewsWithIds.put(VaultViewIds.heroImageView, 13);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public HomeCoordinatorBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private HomeCoordinatorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the slot that setContainedBinding fills, which later
        // reaches onFieldChange as localFieldId 0.
        super(bindingComponent, root, 1
            , (ToolbarBindingBase) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[13]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ListView) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ListView) bindings[5]
            );
        // Registers the included binding as a child, so its property changes come back through
        // onFieldChange and it rebinds together with this binding.
        setContainedBinding(this.toolbarBinding);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; the included toolbar binding is invalidated too, so
                // both levels redraw.
                mDirtyFlags = 0x2L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the included one has unprocessed changes.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id and stores nothing.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included layout observes with the same lifecycle owner as this
        // screen.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBinding((ToolbarBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarBinding(ToolbarBindingBase ToolbarBinding, int fieldId) {
        // Only appBar changes count; any other field returns false and leaves the flags alone.
        if (fieldId == BindingIds.appBar) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, because this binding writes no views itself;
        // the only work is running the included toolbar binding.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarBinding);
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarBinding
        flag 1 (0x2L): null
    flag mapping end*/
}
