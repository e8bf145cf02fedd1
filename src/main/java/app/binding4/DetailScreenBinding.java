/*
 * Binds a detail screen layout whose mapped array has sixteen slots, three of them included
 * layouts with their own bindings; it binds no data of its own. The static tables tell mapBindings
 * where the includes sit and which slot each view with an id takes, and the constructor casts
 * those slots into the base class fields. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings all pass the work on to the three includes. A subModel change reported by any
 * include only marks a dirty bit and requests a rebind.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class DetailScreenBinding extends BaseScreenBinding {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
        @Nullable
        private static final SparseIntArray viewIndexes;
        static {
        // The sixteen slots are: 0 the root, 1 and 2 tagged layouts, 3 to 5 the included bindings,
        // and 6 to 15 views found by id.
        includedLayouts = new ViewDataBinding.IncludedLayouts(16);
        // The first argument is the slot of the parent view that holds the include. The toolbar
        // sits in the root (0), the header include in slot 1 and the additional info bar in slot
        // 2. Each binding is stored in the slot named in the second array.
        includedLayouts.setIncludes(0,
                new String[]{"common_appbar_layout"},
                new int[]{3},
                new int[]{app.config2.LayoutIds.commonAppbarLayout});
        includedLayouts.setIncludes(1,
                new String[]{"common_fi_header"},
                new int[]{4},
                new int[]{jp.ralralia.vault.VaultLayoutIds.commonFiHeader});
        includedLayouts.setIncludes(2,
                new String[]{"common_fi_additional_info_bar"},
                new int[]{5},
                new int[]{jp.ralralia.vault.VaultLayoutIds.commonFiAdditionalInfoBar});
    }

    static {
            // Views that carry only an id get a fixed slot here, and the casts in the private
            // constructor depend on these numbers; for example, detailPrimaryButton at 15 becomes
            // primaryButton.
            viewIndexes = new SparseIntArray();
            viewIndexes.put(jp.ralralia.vault.VaultViewIds.detailScrollView,6);
            viewIndexes.put(jp.ralralia.vault.VaultViewIds.detailsLayout,7);
            viewIndexes.put(jp.ralralia.vault.VaultViewIds.detailThirdButton,8);
            viewIndexes.put(jp.ralralia.vault.VaultViewIds.detailFirstButton,9);
            viewIndexes.put(jp.ralralia.vault.VaultViewIds.detailSecondButton,10);
            viewIndexes.put(jp.ralralia.vault.VaultViewIds.detailIconView,11);
            viewIndexes.put(jp.ralralia.vault.VaultViewIds.detailContentLayout,12);
            viewIndexes.put(jp.ralralia.vault.VaultViewIds.detailSubtitleText,13);
            viewIndexes.put(jp.ralralia.vault.VaultViewIds.detailTitleText,14);
            viewIndexes.put(jp.ralralia.vault.VaultViewIds.detailPrimaryButton,15);
        }
            // views
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout headerLayout;

    public DetailScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, viewIndexes));
    }
    private DetailScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local fields watched through onFieldChange, ids 0 to 2. Slot 5, the
        // additional info bar binding, fills headerBar, and slot 4, the header binding, fills
        // infoBar, as the parameter types require.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (app.databinding.common.ToolbarBindingBase) bindings[3]
            , (FiAdditionalInfoBarBinding) bindings[5]
            , (FiHeaderBinding) bindings[4]
            , (android.widget.Button) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[8]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            );
        this.container.setTag(null);
        // Links each include to this binding, so that its rebind requests are routed through this
        // one.
        this.setContainedBinding(this.appBar);
        this.setContainedBinding(this.headerBar);
        this.setContainedBinding(this.infoBar);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerLayout = (android.widget.LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        setRootTag(root);
        // Called last, so every field above is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the refresh bit. executeBindings ignores the bits and always runs the
                // three includes, which are also invalidated here.
                mDirtyFlags = 0x8L;
        }
        appBar.invalidateAll();
        infoBar.invalidateAll();
        headerBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own bits first and then each include in turn; the first one with pending
            // work ends the check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBar.hasPendingBindings()) {
            return true;
        }
        if (infoBar.hasPendingBindings()) {
            return true;
        }
        if (headerBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Declares no variables: it reports every id as handled and stores nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appBar.setLifecycleOwner(lifecycleOwner);
        infoBar.setLifecycleOwner(lifecycleOwner);
        headerBar.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the flag table: 0 is the toolbar, 1 the additional info bar and 2
        // the header.
        switch (localFieldId) {
            case 0 :
                return onChangeAppBarModel((app.databinding.common.ToolbarBindingBase) object, fieldId);
            case 1 :
                return onChangeAdditionalInfoModel((FiAdditionalInfoBarBinding) object, fieldId);
            case 2 :
                return onChangeHeaderModel((FiHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBarModel(app.databinding.common.ToolbarBindingBase BarModel, int fieldId) {
        // Only a subModel change counts. Any other field id returns false, so no rebind is
        // requested.
        if (fieldId == jp.ralralia.vault.BindingIds.subModelId) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdditionalInfoModel(FiAdditionalInfoBarBinding AdditionalInfoModel, int fieldId) {
        if (fieldId == jp.ralralia.vault.BindingIds.subModelId) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderModel(FiHeaderBinding HeaderModel, int fieldId) {
        if (fieldId == jp.ralralia.vault.BindingIds.subModelId) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bits are cleared without being read, because this layout has no expressions; the
            // only work is running the three includes.
            mDirtyFlags = 0;
        }
        executeBindingsOn(appBar);
        executeBindingsOn(infoBar);
        executeBindingsOn(headerBar);
    }
    /* flag mapping
        flag 0 (0x1L): appBar.subModel
        flag 1 (0x2L): headerBar.subModel
        flag 2 (0x4L): infoBar.subModel
        flag 3 (0x8L): null
    flag mapping end*/
}
