/*
 * Binds the move_transaction_to_claim layout, whose only mapped view is the RecyclerView in slot
 * 0. No observable is registered and no view is written. setPageItems only stores the
 * ClaimHandler, and executeBindings only clears the dirty flags, so hasPendingBindings turns false
 * after one pass.
 */
package app.binding2;

import app.BindingIds;
import app.claims.ClaimHandler;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

@SuppressLint("RestrictedAPI")
public class PageListBindingImpl extends PageListBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;

    public PageListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 1 with no id map: the RecyclerView is the root and fills the only slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private PageListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[0]);
        this.mDirtyFlags = -1L;
        this.mList.setTag(null);
        this.setRootTag(root);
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
            // Bit 2 is the full-rebind bit; nothing after the constructor sets any other bit.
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
        // Only the viewModel id is accepted; its value is cast to ClaimHandler, so a value of
        // another type throws ClassCastException.
        if (BindingIds.viewModel == variableId) {
            this.setPageItems((ClaimHandler) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPageItems(@Nullable ClaimHandler adapterItems) {
        this.mAdapterItems = adapterItems;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
