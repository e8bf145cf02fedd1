/*
 * Binds the trans_frame layout to a FrameModel, and the only thing it wires is the close button's
 * click to the model's confirm handler. The constructor maps six view slots, clears the tags on
 * the tagged views and calls invalidateAll, so the first executeBindings pass sees bit 2 and
 * attaches the click listener. setFrameModel stores the model and requests a rebind, but
 * executeBindings never reads the model; it is fetched at click time in _internalCallbackOnClick.
 */
package app.binding2;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.BindingIds;
import app.R;
import app.callback.OnClickCallback;
import app.ixlatro.FrameModel;

@SuppressLint("RestrictedAPI")
public class FrameBindingImpl extends FrameBinding implements OnClickCallback.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root and slot 1 the tagged close button, so the views known only by id
        // take slots 2 to 5, which matches the array size of 6 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideStart2, 2);
        sViewsWithIds.put(R.id.guideEnd2, 3);
        sViewsWithIds.put(R.id.list, 4);
        sViewsWithIds.put(R.id.frameContainer, 5);
    }

    @Nullable
    private final View.OnClickListener mCloseClickListener;
    @NonNull
    private final ConstraintLayout mRootView;
    // Bit 0 tracks the frame model; bit 1 requests a full rebind.
    private long mDirtyFlags;

    public FrameBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FrameBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Local field count 0: this binding registers no observables, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (Guideline) bindings[3]
                , (FrameLayout) bindings[5]
                , (RecyclerView) bindings[4]
                , (Guideline) bindings[2]);
        // -1 marks every bit dirty until invalidateAll below narrows the flags to the full-rebind
        // bit.
        this.mDirtyFlags = -1L;
        this.mCloseButton.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.setRootTag(root);
        // Source id 1 is passed back to _internalCallbackOnClick, which ignores it because this is
        // the only callback.
        this.mCloseClickListener = new OnClickCallback(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Any id other than viewModel returns false, which tells the caller the variable does not
        // belong to this layout.
        if (BindingIds.viewModel == variableId) {
            this.setFrameModel((FrameModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFrameModel(@Nullable FrameModel frameModel) {
        this.mFrameModel = frameModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock, so bits set while views are being updated
        // are kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        if ((dirtyFlags & 2L) != 0L) {
            this.mCloseButton.setOnClickListener(this.mCloseClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A confirm click with no model set does nothing.
        FrameModel frameModel = this.mFrameModel;
        if (frameModel != null) {
            frameModel.onConfirmClicked();
        }
    }
}
