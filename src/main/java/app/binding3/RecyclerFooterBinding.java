/*
 * Binds a layout holding a RecyclerView and a counter TextView to an integer position. setPosition
 * stores the value and requests a rebind, and executeBindings decides from its sign which of the
 * two views is visible. No view ids are mapped, so all three views are located from layout tags.
 */
package app.binding3;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.adapters.ViewBinder;

public class RecyclerFooterBinding extends RecyclerListBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 means the position changed and 0x2 means a full invalidate. The constructor's
     * invalidateAll replaces this all-ones start value with 0x2.
     */
    private long mDirtyFlags = -1L;

    private final android.widget.FrameLayout rootFrame;
    private final android.widget.TextView counterLabel;

    public RecyclerFooterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }
    private RecyclerFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.counterLabel = (android.widget.TextView) bindings[2];
        this.counterLabel.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int position = this.position;
        boolean positionIsZero = false;
        boolean positionIsPositive = false;

        // Example: position 0 shows the counter label and hides the list. Position 5 shows the
        // list and hides the label. A negative position hides both.
        if ((dirtyFlags & 0x3L) != 0) {
            positionIsPositive = position > 0;
            if (position == 0) {
                positionIsZero = true;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBinder.setVisible(this.counterLabel, positionIsZero);
            ViewBinder.setVisible(this.recyclerView, positionIsPositive);
        }
    }

    @Override
    public void setPosition(int Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (53 == variableId) {
            // Accepts variable id 53. The cast unboxes an Integer, so null throws
            // NullPointerException and any other type throws ClassCastException.
            setPosition((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Both bits fall under the 0x3 mask, so replacing a pending 0x1 with 0x2 still
            // refreshes both views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
