/*
 * Concrete binding for the OAuth institution info panel: it maps six views by id, passes them to
 * PanelBinding, and binds two click listeners and a selected flag. Each setter stores its value in
 * the base field, sets its own bit in mDirtyFlags under the lock and requests a rebind.
 * executeBindings takes and clears the flags and updates only the views whose bits are set. Bit
 * 0x8 stands for a full invalidation and is part of every check.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import jp.ralralia.ralralia.R;

/**
 * Binding of the OAuth connection's about page (R.layout.fragment_vault_api_institution_info), in
 * the generated form: the primary listener on the primary button, the secondary one on the upgrade
 * button, which shows only while selected.
 */
public class PanelBindingImpl extends PanelBinding {
    /**
     * Views take slots 1 to 6 by id and the root takes slot 0, so mapBindings is asked for seven
     * slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.api_info_upgrade, 1);
        sViewsWithIds.put(R.id.api_info_subtitle, 2);
        sViewsWithIds.put(R.id.api_info_icon, 3);
        sViewsWithIds.put(R.id.api_info_divider, 4);
        sViewsWithIds.put(R.id.api_info_primary, 5);
        sViewsWithIds.put(R.id.api_info_title, 6);
    }

    private final LinearLayout mboundView0;
    /**
     * -1 sets all bits; the constructor then narrows this to 0x8 through invalidateAll, which
     * still covers every view.
     */
    private long mDirtyFlags = -1L;

    public PanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private PanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (TextView) bindings[2], (ImageView) bindings[3],
            (View) bindings[4], (Button) bindings[5], (TextView) bindings[6]);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding, so both listeners and the upgrade button's visibility get
        // applied from whatever the fields hold even if no setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setPrimaryClickListener(@Nullable View.OnClickListener listener) {
        primaryClickListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setSecondaryClickListener(@Nullable View.OnClickListener listener) {
        secondaryClickListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    /**
     * The superclass was told there are no observed fields, so no field changes arrive here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x9 is the primary listener bit 0x1 or full invalidation 0x8. Example: after only
        // setSelected the flags are 0x4, so 0x4 & 0x9 and 0x4 & 0xa are 0, and only the visibility
        // line below runs (0x4 & 0xc = 0x4).
        if ((dirtyFlags & 0x9L) != 0) {
            primaryButton.setOnClickListener(primaryClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            actionButton.setOnClickListener(secondaryClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
            actionButton.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): primaryClickListener
        flag 1 (0x2L): secondaryClickListener
        flag 2 (0x4L): selected
        flag 3 (0x8L): null
    flag mapping end*/
}
