/*
 * Concrete binding for a LinearLayout root that includes a shared app bar layout as a child
 * binding and exposes a frame container. The constructor maps the views, registers the child
 * binding, then calls invalidateAll, which marks this binding and the child dirty and schedules a
 * rebind. A change the child reports sets flag 0x1. executeBindings clears the flags and then runs
 * the child's pending bindings, so each pass here also drives the child.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config2.ViewIds;

public class AppBarListBinding extends app.binding3.AppBarContainerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewIds;

    static {
        // There are three binding slots: the root at 0, the included toolbar binding at 1 and the
        // container at 2. The include declared on slot 0 places the common app bar layout's
        // binding in slot 1.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(0, new String[] {"common_appbar_layout"}, new int[] {1}, new int[] {app.common.CommonLayoutIds.commonAppbarLayout});
        viewIds = new android.util.SparseIntArray();
        viewIds.put(ViewIds.container, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout root;

    public AppBarListBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    private AppBarListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included binding, and onFieldChange
        // switches on exactly that field.
        super(bindingComponent, root, 1
            , (app.databinding.common.ToolbarBindingBase) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        // Registers the child, so its property changes arrive here as local field 0; without this,
        // onContentChanged is never reached.
        setContainedBinding(this.content);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the refresh bit, and plain assignment replaces any bits already pending
                // rather than adding to them.
                mDirtyFlags = 0x2L;
        }
            // The child is invalidated too, so a full refresh also rebinds the included toolbar.
            content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
            // Work still pending in the child counts as pending here, even when this binding's own
            // flags are clear.
            if (content.hasPendingBindings()) {
                return true;
            }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every id.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
            // Passed on, so the included binding observes with the same lifecycle owner as this
            // one.
            this.content.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onContentChanged((app.databinding.common.ToolbarBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onContentChanged(app.databinding.common.ToolbarBindingBase content, int fieldId) {
        switch (fieldId) {
            // Only field id 0 from the child marks this binding dirty; any other id returns false
            // and sets no bit.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the child runs, so a change that arrives during the
            // child's bindings sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(content);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): null
    flag mapping end*/
}
