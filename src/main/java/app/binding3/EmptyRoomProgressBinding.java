/*
 * Concrete binding for the empty-room screen; it adds a progress bar and routes clicks on the
 * floating action button to the view model. Each setter stores its value, sets one dirty bit
 * (loading 0x1, viewModel 0x2, hasItems 0x4, active 0x8), notifies observers and schedules a
 * rebind. invalidateAll sets only 0x10. executeBindings copies and clears the bits, works out
 * which views to show, and applies only the parts whose bits are set. Clicks go through an
 * OnClickCallback built with this binding and source id 1, which calls back into
 * _internalCallbackOnClick.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EmptyRoomProgressBinding extends app.binding3.EmptyRoomBinding implements app.callback.OnClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        viewIds = null;
    }
    // views
    @NonNull
    private final android.widget.ProgressBar progressBar;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public EmptyRoomProgressBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots: the container root at 0, the progress bar at 1, the empty-room view
        // at 2, the title at 3, the list at 4 and the fab at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
    }
    private EmptyRoomProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (jp.ralralia.core.legacy.MTEmptyRoomView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.container.setTag(null);
        this.emptyRoomView.setTag(null);
        this.title.setTag(null);
        this.fab.setTag(null);
        this.list.setTag(null);
        // The base class has no progress bar field, so this subclass keeps the view in its own
        // field.
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.callback.OnClickCallback(this, 1);
        // The callback is created before invalidateAll, so the first bind attaches a non-null
        // listener to the fab.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the only bit that applies the container styling and the click listener,
                // so those run on the first pass and after each invalidateAll, never on value
                // changes.
                mDirtyFlags = 0x10L;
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
        if (22 == variableId) {
            // Unboxing null for id 22, 49 or 73 throws NullPointerException, and a value that is
            // not a Boolean throws ClassCastException.
            setLoading((boolean) variable);
        }
        else if (18 == variableId) {
            // Id 18 is the view model and accepts null.
            setViewModel((quanelix.NewEntryListener) variable);
        }
        else if (49 == variableId) {
            setHasItems((boolean) variable);
        }
        else if (73 == variableId) {
            setActive((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable quanelix.NewEntryListener ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No mask in executeBindings includes 0x2, so changing only the view model updates no
            // view; the click handler reads mViewModel when the click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setHasItems(boolean HasItems) {
        this.mHasItems = HasItems;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setActive(boolean Active) {
        this.mActive = Active;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(73);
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
            mDirtyFlags = 0;
        }
        boolean progressVisible = false;
        boolean activeHasItems = false;
        boolean loading = mLoading;
        boolean hasItems = mHasItems;
        boolean active = mActive;

        // 0x1d combines loading, hasItems, active and the refresh bit, which are the inputs to the
        // visibility results computed below.
        if ((dirtyFlags & 0x1dL) != 0) {
                if(active) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
        }
        // For example, active false and hasItems true make activeHasItems true, so progressVisible
        // is false whatever loading is; with all three false, progressVisible is true.
        if ((dirtyFlags & 0x1dL) != 0) {
            // read active || hasItems
            activeHasItems = (active) || (hasItems);
            if(activeHasItems) {
                    dirtyFlags |= 0x100L;
            } else {
                    dirtyFlags |= 0x80L;
            }
            // the progress bar shows only while none of the other states applies
            progressVisible = !((activeHasItems) || (loading));
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The container gets a fixed set of styling arguments in which only the third is true,
            // and they do not depend on any bound value.
            styling.ListItemStyler.apply(this.container, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
            this.fab.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Each view below pairs its own value bit with 0x10. The empty-room view follows
            // active alone (0x8).
            app.ui.adapters.ViewBinder.setVisible(this.emptyRoomView, active);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The title follows hasItems (0x4) and is visible only when hasItems is true.
            app.ui.adapters.ViewBinder.setVisible(this.title, hasItems);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The list follows loading (0x1): when loading is true the list is shown.
            app.ui.adapters.ViewBinder.setVisible(this.list, loading);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // The progress bar depends on three values, so it uses the combined 0x1d mask.
            app.ui.adapters.ViewBinder.setVisible(this.progressBar, progressVisible);
        }
    }
    // listener impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        quanelix.NewEntryListener viewModel = mViewModel;



        // When the view model is null the click does nothing; sourceId plays no part in the
        // decision.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // Runs on the listener that was current when the click arrived.
            viewModel.openNewEntry();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): hasItems
        flag 3 (0x8L): active
        flag 4 (0x10L): null
        flag 5 (0x20L): !active
        flag 6 (0x40L): active
        flag 7 (0x80L): !(active || hasItems)
        flag 8 (0x100L): active || hasItems
    flag mapping end*/
}
