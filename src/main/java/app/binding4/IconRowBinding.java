/*
 * Binding for an icon-and-label row that declares no variables and binds nothing. Its only dirty
 * bit is the full-refresh bit 0x1. hasPendingBindings therefore returns true from construction
 * until the first executeBindings clears that bit.
 */
package app.binding4;

import androidx.databinding.ViewDataBinding;

import jp.ralralia.vault.VaultViewIds;

public class IconRowBinding extends IconTextBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(VaultViewIds.icon, 1);
        viewIdMap.put(VaultViewIds.label, 2);
    }

    private long dirtyFlags = -1L;
    private final android.widget.LinearLayout rootLayout;

    public IconRowBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Three slots: slot 0 is the root LinearLayout, and slots 1 and 2 are the icon and label
        // found through viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private IconRowBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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
        // Returns true for every id, including ids this layout does not declare, although nothing
        // is stored.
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
            // There is nothing to write to the views. Clearing the bits is the only thing that
            // makes hasPendingBindings return false afterwards.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
