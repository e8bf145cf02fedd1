/*
 * Concrete binding for a RelativeLayout root holding a Button found by id. It declares no
 * variables, so its rebind cycle only sets and clears the pending flag.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.ralralia.vault.VaultViewIds;

public class RootButtonBinding extends ButtonLayoutBinding {
    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // The button is located by its id into slot 1; slot 0 is the root.
        viewsWithIds.put(VaultViewIds.button, 1);
    }

    private final RelativeLayout rootLayout;

    private long pendingFlags;

    public RootButtonBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, includes, viewsWithIds));
    }

    private RootButtonBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Local field count 0: there are no observable fields to track.
        super(component, view, 0, (Button)bindings[1]);
        this.pendingFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object)null);
        setRootTag(view);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Accepts every id and reports it as handled without storing anything, unlike the other
        // bindings here, which return false for unknown ids.
        return true;
    }

    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push to the views; clearing the flag makes hasPendingBindings
            // report false after the first pass.
            this.pendingFlags = 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            this.pendingFlags = 1L;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
