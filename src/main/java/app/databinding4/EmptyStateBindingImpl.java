/*
 * Applies an item count and an EmptyRoomModel to the empty-state views. Each setter stores its
 * value, sets one dirty bit and requests a rebind. executeBindings later copies and clears the
 * bits under the lock, recomputes only the values whose bits are set and writes them to the views.
 * The count decides whether the empty container or the RecyclerView is visible, and the model
 * supplies string resource ids for the title and description.
 */
package app.databinding4;

import app.institution.EmptyRoomModel;
import app.upload.BindingIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.adapters.ViewBinder;

public class EmptyStateBindingImpl extends EmptyStateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public EmptyStateBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five view slots: index 0 is the FrameLayout root and 1 to 4 are the views passed to the
        // parent constructor; no includes or id-only views are declared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EmptyStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.emptyTitle.setTag(null);
        this.emptyContainer.setTag(null);
        this.emptyDescription.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass fills every view even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means full refresh; it is part of both masks tested in executeBindings
                // (0x5 and 0x6), so both the visibility and the text branches run.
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
        if (BindingIds.itemCount == variableId) {
            setItemCount((int) variable);
        }
        else if (BindingIds.viewModel == variableId) {
            setViewModel((EmptyRoomModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1; the change reaches the views only when the scheduled executeBindings runs.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.itemCount);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2; a null model is accepted and leads to empty strings in both text views.
     */
    public void setViewModel(@Nullable EmptyRoomModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a setter called during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        int itemCount = this.itemCount;
        EmptyRoomModel viewModel = this.viewModel;
        java.lang.String viewModelEmptyRoomTitleGetctx = null;
        boolean itemCountNonZero = false;
        boolean itemCountZero = false;
        int viewModelEmptyRoomTitle = 0;
        java.lang.String viewModelEmptyRoomDescriptionGetctx = null;
        int viewModelEmptyRoomDescription = 0;
        boolean viewModelNotNull = false;
        java.lang.String viewModelEmptyRoomDescriptionGetctxViewModelTextEmpty = null;
        java.lang.String viewModelEmptyRoomTitleGetctxViewModelTextEmpty = null;

        // Mask 0x5 covers a new item count (0x1) or a full refresh (0x4). For a count of 3 only
        // the list is shown, and for 0 only the empty container; a negative count leaves both
        // flags false, so both views get false.
        if ((dirtyFlags & 0x5L) != 0) {
                // read itemCount > 0
                itemCountNonZero = (itemCount) > (0);
                // read itemCount == 0
                itemCountZero = (itemCount) == (0);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // read viewModel != null
                viewModelNotNull = (viewModel) != (null);
            // Bits 0x10 and 0x40 are local to this pass and gate the string lookups below, so
            // getString is only called when a model exists.
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelNotNull) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emptyRoomTitle()
                    viewModelEmptyRoomTitle = viewModel.emptyRoomTitle();
                }
                // read Context.getString(viewModel.emptyRoomTitle())
                viewModelEmptyRoomTitleGetctx = getRoot().getContext().getString(viewModelEmptyRoomTitle);
        }
        if ((dirtyFlags & 0x40L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emptyRoomDescription()
                    viewModelEmptyRoomDescription = viewModel.emptyRoomDescription();
                }
                // read Context.getString(viewModel.emptyRoomDescription())
                viewModelEmptyRoomDescriptionGetctx = getRoot().getContext().getString(viewModelEmptyRoomDescription);
        }
        // Falls back to the empty string when there is no model, which clears text left from an
        // earlier model.
        if ((dirtyFlags & 0x6L) != 0) {
                // read viewModel != null ? Context.getString(viewModel.emptyRoomDescription()) : ""
                viewModelEmptyRoomDescriptionGetctxViewModelTextEmpty = ((viewModelNotNull) ? (viewModelEmptyRoomDescriptionGetctx) : (""));
                // read viewModel != null ? Context.getString(viewModel.emptyRoomTitle()) : ""
                viewModelEmptyRoomTitleGetctxViewModelTextEmpty = ((viewModelNotNull) ? (viewModelEmptyRoomTitleGetctx) : (""));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.emptyTitle, viewModelEmptyRoomTitleGetctxViewModelTextEmpty);
            TextViewBindingAdapter.setText(this.emptyDescription, viewModelEmptyRoomDescriptionGetctxViewModelTextEmpty);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // How visibility is applied is up to ViewBinder.setVisible; for any count of zero or
            // more the two views receive opposite flags.
            ViewBinder.setVisible(this.emptyContainer, itemCountZero);
            ViewBinder.setVisible(this.recyclerView, itemCountNonZero);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
