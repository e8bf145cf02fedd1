/*
 * Binds ActionLabelBindingBase's action button and title view to a click handler and a label
 * string kept in the base class's protected fields. The setters record a dirty bit and request a
 * rebind. executeBindings copies and clears the bits under the lock before applying only the
 * matching values. The variable ids are BR.clickHandler and BR.labelText, and the subtitle view in
 * slot 3 is only found by id, never bound.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.ralralia.vault.BR;

public class ClickableLabelBinding extends ActionLabelBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 listener, 0x2 label, 0x4 full invalidate. The initial -1 is replaced by 0x4 in the
     * constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.ralralia.vault.VaultViewIds.descriptionText, 3);
    }

    public ClickableLabelBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ClickableLabelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the action button, slot 1 the title and slot 3 the subtitle, in the base
        // constructor's parameter order; no observable fields are used, hence 0.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Tags left by mapBindings are cleared on the bound views only; slot 3 was located by its
        // id.
        this.actionButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickHandler == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.labelText == variableId) {
            setLabel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies under BR.clickHandler, the same id that setVariable accepts, so observers of
        // this binding see a consistent id.
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }
    public void setLabel(@Nullable java.lang.String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.labelText);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot then clear under the lock, so bits set by a setter during the pass survive into
        // the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String label = this.label;
        // Example: after setClickListener alone the bits are 0x1. 0x1 & 0x5 sets the listener, and
        // 0x1 & 0x6 is 0, so the title keeps its text.
        if ((dirtyFlags & 0x5L) != 0) {
            this.actionButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, label);
        }
    }
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): label
        flag 2 (0x4L): null
    flag mapping end*/
}
