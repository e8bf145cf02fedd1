/*
 * Binds an icon, a label, a click listener and an enabled state onto a LinearLayout row with an
 * ImageView and a TextView. Each setter sets one dirty bit under the lock (count 1, value 2, click
 * listener 4, enabled 8) and requests a rebind. executeBindings snapshots the bits and updates
 * only the views whose mask is hit; each mask is the input's bit plus the full-refresh bit 16.
 * invalidateAll sets bit 16, so the first pass applies everything.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.adapters.CategoryIconBinder;
import jp.ralralia.vault.BindingIds;

public class ImageTextLayoutBinding extends ImageTextBinding {
    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        // There are no includes and no id lookups, so mapBindings finds the three views from their
        // layout tags alone.
        includes = null;
        viewsWithIds = null;
    }

    private final LinearLayout container;

    private long dirtyFlags;

    public void setCount(int count) {
        super.count = count;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.imageId);
        super.requestRebind();
    }

    public void setEnabled(boolean enabled) {
        super.enabled = enabled;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(BindingIds.enabledId);
        super.requestRebind();
    }

    public void setValue(int value) {
        super.value = value;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BindingIds.valueId);
        super.requestRebind();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        super.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BindingIds.clickListenerId);
        super.requestRebind();
    }

    public ImageTextLayoutBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    private ImageTextLayoutBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slots: 0 root LinearLayout, 1 image, 2 label. The local field count is 0 because no
        // observable fields are tracked.
        super(component, view, 0, (ImageView)bindings[1], (TextView)bindings[2]);
        this.dirtyFlags = -1L;
        this.image.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.label.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * imageId feeds setCount and valueId feeds setValue. A null Integer or Boolean fails on
     * unboxing with NullPointerException, and unknown ids return false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean retVal = true;
        if (BindingIds.imageId == variableId) {
            setCount((Integer) variable);
        }
        else if (BindingIds.valueId == variableId) {
            setValue((Integer) variable);
        }
        else if (BindingIds.clickListenerId == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BindingIds.enabledId == variableId) {
            setEnabled((Boolean) variable);
        }
        else {
            retVal = false;
        }
        return retVal;
    }

    protected void executeBindings() {
        long j = 0L;
        synchronized(this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final int count = this.count;
        final int value = this.value;
        final View.OnClickListener clickListener = this.clickListener;
        final boolean enabled = this.enabled;
        // Each mask ORs the input's bit with 16. For example, 17 means count or full refresh, so a
        // full refresh reapplies every view.
        boolean bool1 = (j & 17L) != 0L;
        boolean bool2 = (j & 18L) != 0L;
        boolean bool3 = (j & 20L) != 0L;
        if ((24L & j) != 0L) {
            this.image.setEnabled(enabled);
            this.container.setEnabled(enabled);
        }
        if (bool1) {
            // count is handed to CategoryIconBinder to pick the image.
            CategoryIconBinder.setImageRes(this.image, count);
        }
        if (bool3) {
            this.container.setOnClickListener(clickListener);
        }
        if (bool2) {
            // TextView.setText(int) treats value as a string resource id, so it must name an
            // existing string resource or the lookup throws Resources.NotFoundException.
            this.label.setText(value);
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs the flags, dropping the constructor's -1 in favour of the
            // single full-refresh bit.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never reports a change.
        return false;
    }
}
