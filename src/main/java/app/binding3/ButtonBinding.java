/*
 * Binds a layout whose only mapped view is a Button at slot 0, and since it declares no variables,
 * a rebind just clears the pending flag.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ButtonBinding extends SimpleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x1, the
     * single full-rebind bit.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.Button button2;

    public ButtonBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With no includes and no id map, mapBindings fills a one-slot array from the view tags,
        // so slot 0 is the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.button2 = (android.widget.Button) bindings[0];
        // Clears the tag that mapBindings used to locate the button, and setRootTag then records
        // this binding on the root.
        this.button2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            // Nothing is bound here, so the pass only empties the flags and hasPendingBindings
            // turns false.
            mDirtyFlags = 0;
        }
    }
}
