/*
 * Shows one integer, count, in a single TextView, which is the only entry in the mapped view
 * array. setVariable and setCount store the value and set bit 0x1, and invalidateAll sets bit 0x2;
 * both ask for a rebind. executeBindings then takes and clears the bits under the object lock and
 * rewrites the text if either bit is set.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CountTextBinding extends CounterBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIndexes = null;

    public CountTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIndexes));
    }
    private CountTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // Clears the tag that mapBindings read to find this view, so the view no longer carries
        // it.
        this.countView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit is set. executeBindings tests the mask 0x3, so this
                // bit alone forces the text to be written.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (jp.ralralia.vault.BindingIds.countId == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else {
            return false;
        }
        return true;
    }

    public void setCount(int Count) {
        this.count = Count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(jp.ralralia.vault.BindingIds.countId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int countInt = count;

        if ((dirtyFlags & 0x3L) != 0) {

            // String.valueOf is needed because TextView.setText(int) would treat the number as a
            // string resource id. For a count of 42, the view shows "42".
            this.countView.setText(java.lang.String.valueOf(countInt));
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): count
        flag 1 (0x2L): null
    flag mapping end*/
}
