/*
 * Binds a title, subtitle, click listener and enabled state onto a row made of a ConstraintLayout,
 * an image and an included last_updated binding. Setters record dirty bits in pendingFlags under
 * the instance lock and request a rebind. executeBindings snapshots and clears those bits, uses
 * bit masks to find which outputs depend on them, and pushes values into the views and the
 * included binding. A disabled row shows a fixed disabled title and no subtitle, and the included
 * row is hidden unless the title is non-empty. invalidateAll runs from the constructor and sets
 * the full-refresh bit, so the first pass writes every output.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.lastupdated.LastUpdatedBinding;
import app.resources3.RawResourceIds;
import app.resources3.ResourceIds;
import app.resources3.ResourceIds2;
import app.ui.adapters.ViewBinder;
import jp.ralralia.vault.BindingIds;
import jp.ralralia.vault.VaultViewIds;

public class ContentLayoutBinding extends ContentImageBinding {
    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        // Four bound slots: the root (slot 0) includes last_updated into slot 2, and the caption
        // view is located by its id into slot 3.
        includes = new IncludedLayouts(4);
        includes.setIncludes(0, new String[]{"last_updated"}, new int[]{2}, new int[]{RawResourceIds.lastUpdatedLayout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(VaultViewIds.caption, 3);
    }

    private final ConstraintLayout container;

    /**
     * Dirty bits, guarded by synchronized(this): 1 content, 2 subtitle, 4 click listener, 8
     * enabled, 16 title, 32 full refresh. Bits 64 to 2048 are scratch bits set only on the local
     * copy in executeBindings.
     */
    private long pendingFlags;

    public ContentLayoutBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, includes, viewsWithIds));
    }

    private ContentLayoutBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Array indices follow the layout: 0 root ConstraintLayout, 1 image, 2 included
        // last_updated binding, 3 caption TextView found by id.
        super(component, view, 1, (LastUpdatedBinding) bindings[2], (ImageView)bindings[1], (TextView)bindings[3]);
        // The -1 is replaced by invalidateAll at the end of the constructor.
        this.pendingFlags = -1L;
        // Registers content as contained by this binding, which is why executeBindings ends by
        // running the included binding's work.
        setContainedBinding(this.content);
        this.image.setTag((Object)null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag((Object)null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Each setter stores its value, ORs its own dirty bit (title 16, enabled 8, subtitle 2, click
     * listener 4), notifies observers and schedules a rebind. Several calls before the rebind
     * merge into one executeBindings pass.
     */
    public void setTitle(String title) {
        super.title = title;
        synchronized (this) {
            pendingFlags |= 16L;
        }
        notifyPropertyChanged(BindingIds.textId);
        super.requestRebind();
    }

    public void setEnabled(boolean enabled) {
        super.enabled = enabled;
        synchronized (this) {
            pendingFlags |= 8L;
        }
        notifyPropertyChanged(BindingIds.enabledId);
        super.requestRebind();
    }

    public void setSubtitle(String subtitle) {
        super.subtitleText = subtitle;
        synchronized (this) {
            pendingFlags |= 2L;
        }
        notifyPropertyChanged(BindingIds.subtitleId);
        super.requestRebind();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        super.clickListener = clickListener;
        synchronized (this) {
            pendingFlags |= 4L;
        }
        notifyPropertyChanged(BindingIds.clickListenerId);
        super.requestRebind();
    }

    // data bindings

    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock, so a setter running during this
        // pass sets fresh bits for the next pass instead of being lost.
        long j = 0l;
        synchronized (this) {
            j = pendingFlags;
            pendingFlags = 0l;
        }
        final String subtitleText = this.subtitleText;
        final View.OnClickListener clickListener = this.clickListener;
        final boolean enabled = this.enabled;
        final String string = this.title;
        // 56 is title 16, enabled 8 and full 32, which are the displayed title's inputs. The
        // enabled branch is recorded as 512 for enabled and 256 for disabled.
        long l11 = (j & 56l);
        if (l11 != 0l) {
            if ((j & 56l) != 0l) {
                j |= (enabled ? 512l : 256l);
            }
        }
        // Same step for the subtitle's inputs (subtitle 2, enabled 8, full 32), recording 2048 for
        // enabled and 1024 for disabled.
        if ((j & 42l) != 0l) {
            j |= (enabled ? 2048l : 1024l);
        }
        // The included row's visibility depends only on the title (16) and a full refresh (32);
        // bit 128 marks a non-null title and 64 a null one.
        long l18 = (j & 48l);
        boolean bool12;
        if (l18 != 0l) {
            bool12 = string != null;
            if (l18 != 0l) {
                if (bool12) {
                    j |= 128l;
                }
                else {
                    j |= 64l;
                }
            }
        }
        else {
            bool12 = false;
        }
        // Emptiness is tested only on the non-null branch (bit 128), so bool14 ends true only for
        // a non-empty title.
        long l22 = (j & 640);
        boolean bool14 = false;
        if (l22 != 0l) {
            if ((j & 128l) != 0l) {
                if (string != null) {
                    bool14 = string.isEmpty();
                }
                bool14 = !bool14;
            }
        }
        // Worked cases: title "Savings" gives true and shows the included row, while "" (bool14
        // false) and null (bool12 false) both hide it. The raw title is tested, so a disabled row
        // with a non-empty title stays visible even though the disabled text replaces it.
        boolean bool16 = (j & 48l) != 0l && bool12 && bool14;

        // data binding
        long l29 = (j & 56l);
        String title = null;
        // When disabled, the displayed title is the disabledTitle string resource instead of the
        // variable; when enabled it is the variable, which may be null.
        if (l29 != 0l) {
            title = string;
            if (!enabled) {
                title = getRoot().getResources().getString(ResourceIds2.disabledTitle);
            }
        }
        final long l31 = (j & 42l);
        String subtitle = null;
        // A disabled row passes null as the included subtitle, while the subtitleText field keeps
        // the caller's value for later passes.
        if (l31 != 0) {
            if (! enabled) {
                subtitle = null;
            }
            else {
                subtitle = subtitleText;
            }
        }
        if (l31 != 0) {
            content.setSubtitle(subtitle);
        }
        if (l11 != 0) {
            content.setTitle(title);
        }
        // The text colour depends on no variable, so it is applied only on a full refresh.
        if ((j & 32) != 0) {
            content.setTextColor(ViewDataBinding.getColorFromResource(getRoot(), ResourceIds.lastUpdatedTextColor));
        }
        // visible update
        if (l18 != 0l) {
            // Runs only when the title or a full refresh is pending, so an enabled-only change
            // leaves visibility as it was.
            ViewBinder.setVisible(content.getRoot(), bool16);
        }
        if ((j & 40l) != 0l) {
            image.setEnabled(enabled);
            container.setEnabled(enabled);
        }
        if ((j & 36l) != 0l) {
            container.setOnClickListener(clickListener);
        }
        // Flushes the included binding's pending work in this same pass, after the calls above
        // have marked it.
        ViewDataBinding.executeBindingsOn(this.content);
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR: the single bit 32 counts as every input dirty, because
            // each output mask in executeBindings contains 32. The included binding is invalidated
            // too.
            this.pendingFlags = 32l;
        }
        content.invalidateAll();
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only tracked field (the constructor passes a count of 1) and is
        // routed to the content handler; any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onContentChanged((LastUpdatedBinding)object, fieldId);
        }
        return false;
    }

    /**
     * Only a contentId change sets bit 1. No output mask in executeBindings tests bit 1, so it
     * only keeps hasPendingBindings true until the next pass.
     */
    private boolean onContentChanged(LastUpdatedBinding content, int fieldId) {
        if (fieldId == BindingIds.contentId) {
            synchronized(this) {
                pendingFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes the same lifecycle.
        content.setLifecycleOwner(lifecycleOwner);
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.pendingFlags != 0l) {
                return true;
            }
        }
        // Also reports work still queued in the included binding, so a caller waiting on this
        // binding sees the nested one too.
        if (this.content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Dispatches by variable id. A wrong type throws ClassCastException, and a null Boolean
        // for enabled throws NullPointerException on unboxing. Unknown ids return false.
        if (BindingIds.subtitleId == variableId) {
            this.setSubtitle((String) variable);
        }
        else if (BindingIds.clickListenerId == variableId) {
            this.setClickListener((View.OnClickListener) variable);
        }
        else if (BindingIds.enabledId == variableId) {
            this.setEnabled((Boolean) variable);
        }
        else if (BindingIds.textId == variableId) {
            this.setTitle((String) variable);
        }
        else {
            return false;
        }
        return true;
    }
}
