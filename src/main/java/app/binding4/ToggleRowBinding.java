/*
 * Binds one visibility flag onto the subtitle of an icon-and-title row. setVisible stores the
 * flag, sets dirty bit 0x1 and requests a rebind. executeBindings snapshots and clears the bits.
 * It then shows or hides the subtitle when bit 0x1 or the full-refresh bit 0x2 is set.
 */
package app.binding4;

import androidx.databinding.ViewDataBinding;

import jp.ralralia.vault.BindingIds;
import jp.ralralia.vault.VaultViewIds;

public class ToggleRowBinding extends IconLabelBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(VaultViewIds.icon, 2);
        viewIdMap.put(VaultViewIds.title, 3);
    }

    private long dirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ToggleRowBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Four slots: slot 0 is the root ConstraintLayout, slot 1 is the subtitle, and slots 2 and
        // 3 are the icon and title found through viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private ToggleRowBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the root and the subtitle carry binding tags; the icon and title are found by id.
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Ensures the first pass applies the visible flag even if setVisible is never
                // called, passing the flag's default value false.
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
        if (BindingIds.visible == variableId) {
            // The variable must be a non-null Boolean so that it can be unboxed.
            setVisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVisible(boolean Visible) {
        this.visible = Visible;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.visible);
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
            this.dirtyFlags = 0;
        }
        boolean visible = this.visible;

        // 0x3 is the visible bit or the full-refresh bit. For example, flags of 0x1 after
        // setVisible(true) give 0x1 & 0x3 = 1, so the subtitle is updated.
        if ((dirtyFlags & 0x3L) != 0) {

            app.ui.adapters.ViewBinder.setVisible(this.subtitleText, visible);
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): visible
        flag 1 (0x2L): null
    flag mapping end*/
}
