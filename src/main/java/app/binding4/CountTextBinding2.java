/*
 * Binds an integer count to a label as a string resource id, with a separator view found by id.
 * Each setCount marks dirty bit 0x1 and requests a rebind. executeBindings later takes and clears
 * the dirty bits under the lock. It writes the count into the label when bit 0x1 or the
 * full-refresh bit 0x2 is set. The constructor maps the views, clears their binding tags and
 * forces one full refresh.
 */
package app.binding4;

import androidx.databinding.ViewDataBinding;

import jp.ralralia.vault.BindingIds;
import jp.ralralia.vault.VaultViewIds;

/**
 * Layout with a label whose text is bound to a string resource id.
 */
public class CountTextBinding2 extends SeparatorBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(VaultViewIds.separator, 2);
    }

    private long dirtyFlags = -1L;
    private final android.widget.LinearLayout container;

    public CountTextBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // mapBindings fills three slots: slot 0 is the root LinearLayout, slot 1 is the label, and
        // slot 2 is the separator found through viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private CountTextBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so that the first executeBindings writes the label even if
        // setCount is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.count == variableId) {
            // The variable must be a non-null Integer, because it is unboxed to int for setCount.
            setCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCount(int Count) {
        this.count = Count;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.count);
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
            dirtyFlags = this.dirtyFlags;
            // The bits are cleared inside the lock, so a setCount that races this pass sets its
            // bit again and is bound on the next pass instead of being lost.
            this.dirtyFlags = 0;
        }
        int count = this.count;

        if ((dirtyFlags & 0x3L) != 0) {

            // The int overload of TextView.setText treats count as a string resource id, not as a
            // number to print.
            this.labelView.setText(count);
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): count
        flag 1 (0x2L): null
    flag mapping end*/
}
