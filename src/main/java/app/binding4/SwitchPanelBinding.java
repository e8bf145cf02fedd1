/*
 * Binds a checked state, its change listener, edit and delete listeners and three flags onto a
 * switch row. Each setter stores its value in a base field, sets one of seven dirty bits and
 * requests a rebind. executeBindings snapshots and clears the bits, then touches only the views
 * whose bit, or the full-refresh bit 0x80, is set. The switch receives the checked value and the
 * listener. The left button receives the edit listener and the selected state, and the right
 * button the delete listener and the active flag. Both buttons share the visible flag.
 */
package app.binding4;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.ralralia.vault.BindingIds;
import jp.ralralia.vault.VaultViewIds;

public class SwitchPanelBinding extends SwitchRowBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(VaultViewIds.hint, 4);
        viewIdMap.put(VaultViewIds.counter, 5);
        viewIdMap.put(VaultViewIds.caption, 6);
    }

    private long dirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SwitchPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Seven slots: slot 0 is the root ConstraintLayout, slots 1 to 3 are the left button,
        // right button and switch, and slots 4 to 6 are the hint, counter and caption texts found
        // through viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private SwitchPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // The hint, counter and caption texts are located by id rather than by tag, so only the
        // tags of the tagged views are cleared.
        this.toggleSwitch.setTag(null);
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 appears in every mask below, so the first pass applies every value,
                // including the default false and null values.
                dirtyFlags = 0x80L;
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
        // Boolean variables must be non-null Booleans so that they can be unboxed. Unknown ids
        // make this method return false.
        boolean variableSet = true;
        if (BindingIds.checkedListener == variableId) {
            setCheckedListener((android.widget.CompoundButton.OnCheckedChangeListener) variable);
        }
        else if (BindingIds.visible == variableId) {
            setVisible((boolean) variable);
        }
        else if (BindingIds.selected == variableId) {
            setSelected((boolean) variable);
        }
        else if (BindingIds.deleteListener == variableId) {
            setDeleteListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingIds.editListener == variableId) {
            setEditListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingIds.checked == variableId) {
            setChecked((boolean) variable);
        }
        else if (BindingIds.active == variableId) {
            setActive((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCheckedListener(@Nullable android.widget.CompoundButton.OnCheckedChangeListener CheckedListener) {
        this.checkedListener = CheckedListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.checkedListener);
        super.requestRebind();
    }
    public void setVisible(boolean Visible) {
        this.visible = Visible;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.visible);
        super.requestRebind();
    }
    /**
     * Sets only the left button's selected state.
     */
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.selected);
        super.requestRebind();
    }
    public void setDeleteListener(@Nullable android.view.View.OnClickListener DeleteListener) {
        this.deleteListener = DeleteListener;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.deleteListener);
        super.requestRebind();
    }
    public void setEditListener(@Nullable android.view.View.OnClickListener EditListener) {
        this.editListener = EditListener;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.editListener);
        super.requestRebind();
    }
    public void setChecked(boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.checked);
        super.requestRebind();
    }
    /**
     * Sets the right button's selected state, independently of the selected flag.
     */
    public void setActive(boolean Active) {
        this.active = Active;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.active);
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
        android.widget.CompoundButton.OnCheckedChangeListener checkedListener = this.checkedListener;
        boolean visible = this.visible;
        boolean selected = this.selected;
        android.view.View.OnClickListener deleteListener = this.deleteListener;
        android.view.View.OnClickListener editListener = this.editListener;
        boolean checked = this.checked;
        boolean active = this.active;

        // 0xa0 is the checked bit 0x20 or the full-refresh bit. The checked value is applied
        // before the listener block, so on the first pass the switch is set before this binding
        // attaches checkedListener.
        if ((dirtyFlags & 0xa0L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, checked);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            // Passing a null InverseBindingListener installs only checkedListener. No two-way
            // update of the checked field is wired.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, checkedListener, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            this.leftButton.setOnClickListener(editListener);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            app.ui.adapters.TextBinder.setSelectedState(this.leftButton, selected);
        }
        // Example: after setVisible(false) the flags are 0x2. Since 0x82 & 0x2 is nonzero, both
        // buttons change visibility, while every other mask gives zero and its block is skipped.
        if ((dirtyFlags & 0x82L) != 0) {

            app.ui.adapters.ViewBinder.setVisible(this.leftButton, visible);
            app.ui.adapters.ViewBinder.setVisible(this.rightButton, visible);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            this.rightButton.setOnClickListener(deleteListener);
        }
        // 0xc0 is the active bit 0x40 or the full-refresh bit. The right button's selected state
        // follows active.
        if ((dirtyFlags & 0xc0L) != 0) {

            app.ui.adapters.TextBinder.setSelectedState(this.rightButton, active);
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): checkedListener
        flag 1 (0x2L): visible
        flag 2 (0x4L): selected
        flag 3 (0x8L): deleteListener
        flag 4 (0x10L): editListener
        flag 5 (0x20L): checked
        flag 6 (0x40L): active
        flag 7 (0x80L): null
    flag mapping end*/
}
