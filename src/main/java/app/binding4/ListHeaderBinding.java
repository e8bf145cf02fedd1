/*
 * Binds a list header layout whose only bound part is an included toolbar; it has no variables and
 * no expressions. mapBindings fills seven slots: the root, the toolbar include and five views
 * found by id. The constructor passes these to the base class. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass the work on to the toolbar binding, and a
 * subModel change in the toolbar sets bit 0x1 and requests a rebind.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ListHeaderBinding extends ListHeaderBaseBinding {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
        @Nullable
        private static final SparseIntArray viewIndexes;
        static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        // The toolbar include sits in the root (slot 0), and its binding is stored in slot 1.
        includedLayouts.setIncludes(0,
                new String[]{"common_appbar_layout"},
                new int[]{1},
                new int[]{app.config2.LayoutIds.commonAppbarLayout});
    }

    static {
            viewIndexes = new SparseIntArray();
            viewIndexes.put(jp.ralralia.vault.VaultViewIds.listHeaderImage,2);
            viewIndexes.put(jp.ralralia.vault.VaultViewIds.listHeaderList,3);
            viewIndexes.put(jp.ralralia.vault.VaultViewIds.listHeaderSubtitle,4);
            viewIndexes.put(jp.ralralia.vault.VaultViewIds.listHeaderTitle,5);
            viewIndexes.put(jp.ralralia.vault.VaultViewIds.listHeaderContent,6);
        }
            // views
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public ListHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIndexes));
    }
    private ListHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, the toolbar, watched as id 0 in onFieldChange. Slots 2 to 6
        // must follow viewIndexes; for example, listHeaderTitle at 5 becomes titleView.
        super(bindingComponent, root, 1
            , (app.databinding.common.ToolbarBindingBase) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Links the toolbar to this binding, so that its rebind requests go through this one.
        this.setContainedBinding(this.appBar);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit. The toolbar is invalidated too, because
                // executeBindings does nothing but pass the work on to it.
                mDirtyFlags = 0x2L;
        }
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Declares no variables: it reports every id as handled and keeps nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appBar.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppBarModel((app.databinding.common.ToolbarBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBarModel(app.databinding.common.ToolbarBindingBase AppBarModel, int fieldId) {
        // Any field other than subModel returns false and requests no rebind.
        if (fieldId == jp.ralralia.vault.BindingIds.subModelId) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing of its own to update, so the bits are only cleared before the
            // toolbar runs.
            mDirtyFlags = 0;
        }
        executeBindingsOn(appBar);
    }
    /* flag mapping
        flag 0 (0x1L): appBarModel.subModel
        flag 1 (0x2L): null
    flag mapping end*/
}
