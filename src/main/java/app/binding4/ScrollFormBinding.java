/*
 * Binds two click listeners and a selected flag onto the scrollable panel layout. Each setter
 * stores its value, sets one dirty bit (primary listener 0x1, secondary listener 0x2, selected
 * 0x4) and requests a rebind. executeBindings snapshots and clears the bits, then updates a view
 * only when its bit or the full-refresh bit 0x8 is set. The primary listener goes on actionButton
 * and the secondary listener on primaryButton, whose visibility follows the selected flag.
 */
package app.binding4;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.ralralia.vault.BindingIds;
import jp.ralralia.vault.VaultViewIds;

/**
 * Scrollable layout of the panel binding.
 */
public class ScrollFormBinding extends PanelBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(VaultViewIds.divider, 3);
        viewIdMap.put(VaultViewIds.logo, 4);
        viewIdMap.put(VaultViewIds.title, 5);
        viewIdMap.put(VaultViewIds.subtitle, 6);
    }

    private long dirtyFlags = -1L;
    private final android.widget.ScrollView rootScroll;

    public ScrollFormBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Seven slots: slot 0 is the root ScrollView, slot 1 is primaryButton, slot 2 is
        // actionButton, and slots 3 to 6 are the divider, logo, title and subtitle found through
        // viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private ScrollFormBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // Only the tagged views in slots 0 to 2 carry binding tags, so only their tags are
        // cleared.
        this.actionButton.setTag(null);
        this.rootScroll = (android.widget.ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.primaryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit and appears in all three masks, so the first pass
                // sets both listeners and the visibility.
                dirtyFlags = 0x8L;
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
        if (BindingIds.primaryClickListener == variableId) {
            setPrimaryClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingIds.secondaryClickListener == variableId) {
            setSecondaryClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingIds.selectedState == variableId) {
            setSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrimaryClickListener(@Nullable android.view.View.OnClickListener PrimaryClickListener) {
        this.primaryClickListener = PrimaryClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.primaryClickListener);
        super.requestRebind();
    }
    @Override
    public void setSecondaryClickListener(@Nullable android.view.View.OnClickListener SecondaryClickListener) {
        this.secondaryClickListener = SecondaryClickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.secondaryClickListener);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.selectedState);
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
            // The bits are cleared under the lock, so a setter that races this pass marks its bit
            // for the next pass.
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener primaryClickListener = this.primaryClickListener;
        android.view.View.OnClickListener secondaryClickListener = this.secondaryClickListener;
        boolean selectedState = this.selected;

        // 0x9 is the primary listener bit or the full-refresh bit. For example, after only
        // setSelected the flags are 0x4, so both listener blocks are skipped and only the
        // visibility block runs.
        if ((dirtyFlags & 0x9L) != 0) {

            this.actionButton.setOnClickListener(primaryClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.primaryButton.setOnClickListener(secondaryClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The visibility of primaryButton follows the selected flag; there is no separate
            // visible flag.
            app.ui.adapters.ViewBinder.setVisible(this.primaryButton, selectedState);
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): primaryClickListener
        flag 1 (0x2L): secondaryClickListener
        flag 2 (0x4L): selected
        flag 3 (0x8L): null
    flag mapping end*/
}
