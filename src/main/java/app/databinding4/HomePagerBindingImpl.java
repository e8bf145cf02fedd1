/*
 * Binds the home pager screen: it shows or hides the floating action button from a boolean and
 * routes the button's clicks to a HomePagerState. Setters record a dirty bit and request a rebind.
 * executeBindings applies visibility when the flag or a full refresh is pending, and attaches the
 * click listener only on a full refresh. The click callback reads the state field at the moment of
 * the click, so the final listener object itself never changes.
 */
package app.databinding4;

import app.upload.BindingIds;
import app.upload.HomePagerState;
import app.upload.ViewIds;

import app.callback.OnClickCallback;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HomePagerBindingImpl extends HomePagerBinding implements OnClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The pager has no binding expression, so it is located by its view id and stored in slot
        // 2.
        sViewsWithIds.put(ViewIds.pager, 2);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public HomePagerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the CoordinatorLayout root at 0, the button at 1 and the pager at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomePagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        this.fab.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit, and it is the only one that attaches the click
                // listener.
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
        // The variable id named actions sets the HomePagerState.
        if (BindingIds.actions == variableId) {
            setHomePagerState((HomePagerState) variable);
        }
        else if (BindingIds.fabHidden == variableId) {
            setFabHidden((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, but executeBindings tests no mask containing it; the state only matters when a
     * click arrives.
     */
    public void setHomePagerState(@Nullable HomePagerState homePagerState) {
        this.homePagerState = homePagerState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.actions);
        super.requestRebind();
    }
    public void setFabHidden(boolean fabHidden) {
        this.fabHidden = fabHidden;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.fabHidden);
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
        boolean fabHidden = this.fabHidden;
        int fabHiddenGoneWidgetVisible = 0;

        if ((dirtyFlags & 0x6L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                if(fabHidden) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read fabHidden? View.GONE : View.VISIBLE
            fabHiddenGoneWidgetVisible = ((fabHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            this.fab.setOnClickListener(mCallback2);
        }
        // Runs on a fabHidden change (0x2) or a full refresh (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            this.fab.setVisibility(fabHiddenGoneWidgetVisible);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int _sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        HomePagerState homePagerState = this.homePagerState;
        // With no state set, a click does nothing.
        if (homePagerState != null) {
            homePagerState.showUploadOptions();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
