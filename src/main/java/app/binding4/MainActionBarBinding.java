/*
 * Binds a screen set in a coordinator layout, with an included common_appbar_layout and a row of
 * buttons; it declares no variables of its own. It maps eight view slots into ButtonBarBinding
 * fields and registers the included app bar binding as its one observed field. It passes
 * invalidation, pending checks, the lifecycle owner and rebinds on to that binding. An appBar
 * change on the included binding sets bit 0x1 and leads to a rebind that runs the app bar binding.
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

public class MainActionBarBinding extends ButtonBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: slot 0 is the root, slot 1 is the included app bar binding, and slots 2 to
        // 7 are the views listed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"common_appbar_layout"},
            new int[] {1},
            new int[] {LayoutIds.common_appbar_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // These views are found by id rather than by binding tag, and the constructor then casts
        // each slot into its ButtonBarBinding field.
        sViewsWithIds.put(VaultViewIds.primaryButton, 2);
        sViewsWithIds.put(VaultViewIds.toolbarIcon, 3);
        sViewsWithIds.put(VaultViewIds.cancelButton, 4);
        sViewsWithIds.put(VaultViewIds.secondaryButton, 5);
        sViewsWithIds.put(VaultViewIds.buttonLayout, 6);
        sViewsWithIds.put(VaultViewIds.confirmButton, 7);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public MainActionBarBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MainActionBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the slot that setContainedBinding fills, which reaches
        // onFieldChange as localFieldId 0.
        super(bindingComponent, root, 1
            , (ToolbarBindingBase) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Registers the app bar binding as a child, so its property changes arrive through
        // onFieldChange and it rebinds with this binding.
        setContainedBinding(this.appBarBinding);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; the app bar binding is invalidated as well, so both
                // levels redraw.
                mDirtyFlags = 0x2L;
        }
        this.appBarBinding.invalidateAll();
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
        if (appBarBinding.hasPendingBindings()) {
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
        // Forwarded so the included app bar observes with the same lifecycle owner as this screen.
        this.appBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppBarBinding((ToolbarBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBarBinding(ToolbarBindingBase AppBarBinding, int fieldId) {
        // Only appBar changes count; any other field returns false and sets no bit.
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
        // The flags are cleared unread, because this binding writes no views itself; the only work
        // is running the app bar binding.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(appBarBinding);
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBarBinding
        flag 1 (0x2L): null
    flag mapping end*/
}
