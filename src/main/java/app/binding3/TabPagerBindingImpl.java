/*
 * Holds the pager and tab views with no variables or data to bind. mapBindings puts the root
 * FrameLayout in slot 0 and the pager and tabs in slots 1 and 2 by id. invalidateAll sets bit 1,
 * which only keeps hasPendingBindings true until executeBindings clears it.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;

public class TabPagerBindingImpl extends TabPagerBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIndexes;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(ViewIds.pager, 1);
        viewIndexes.put(ViewIds.tabLayout, 2);
    }

    @NonNull
    private final FrameLayout container;

    private long dirtyFlags;

    public TabPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIndexes));
    }

    private TabPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (androidx.viewpager2.widget.ViewPager2) bindings[1],
                (com.google.android.material.tabs.TabLayout) bindings[2]);
        dirtyFlags = -1L;

        this.container = (FrameLayout) bindings[0];
        // Only the root's tag is cleared; the pager and the tabs were found by id through
        // viewIndexes.
        this.container.setTag(null);

        setRootTag(root);

        // This replaces the -1 above with 1.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so the flags are cleared and hasPendingBindings turns false.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so any id returns true and the value is dropped.
        return true;
    }
}
