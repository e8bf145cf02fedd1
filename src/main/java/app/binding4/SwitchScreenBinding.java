/*
 * Binds a coordinator-layout screen to a StoredCredential. The only bound view is the switch,
 * whose checked state is the negation of model.isActive(), and the included app bar binding is
 * kept in step. setModel marks 0x2 and requests a rebind. executeBindings snapshots and clears the
 * dirty bits, updates the switch when the model or a full invalidate is dirty, and then runs the
 * app bar's own bindings.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.account2.StoredCredential;
import app.config2.LayoutIds;
import app.databinding.common.ToolbarBindingBase;
import jp.ralralia.vault.BR;
import jp.ralralia.vault.VaultViewIds;

public class SwitchScreenBinding extends SwitchFormBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CoordinatorLayout mboundView0;
    /**
     * Bits: 0x1 app bar, 0x2 model, 0x4 full invalidate. The starting -1 lasts only until
     * invalidateAll runs in the constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 includes common_appbar_layout into slot 2 of the 10-entry array; slots 3 to 9 are
        // views with ids but no bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[] {"common_appbar_layout"}, new int[] {2}, new int[] {LayoutIds.commonAppbarLayout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(VaultViewIds.iconImage, 3);
        sViewsWithIds.put(VaultViewIds.descriptionText, 4);
        sViewsWithIds.put(VaultViewIds.subtitleText, 5);
        sViewsWithIds.put(VaultViewIds.contentContainer, 6);
        sViewsWithIds.put(VaultViewIds.titleText, 7);
        sViewsWithIds.put(VaultViewIds.valueText, 8);
        sViewsWithIds.put(VaultViewIds.actionButton, 9);
    }

    public SwitchScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SwitchScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is 1 local field id, which onFieldChange routes to onAppBarChanged.
        super(bindingComponent, root, 1
            , (TextView) bindings[7]
            , (SwitchCompat) bindings[1]
            , (LinearLayout) bindings[6]
            , (ToolbarBindingBase) bindings[2]
            , (Button) bindings[9]
            , (TextView) bindings[5]
            , (ImageView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            );
        this.switchView.setTag(null);
        // Ties the app bar binding to this one so its rebinds run inside this binding's pass
        // through executeBindingsOn(appBar).
        setContainedBinding(this.appBar);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Decimal 4 is the full-invalidate bit 0x4. The app bar is invalidated as well,
            // because its dirty state is tracked separately.
            mDirtyFlags = 4L;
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
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((StoredCredential) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Any call, even with the same model, sets 0x2 and schedules a rebind; null is accepted and
     * leads to a checked switch.
     */
    @Override
    public void setModel(@Nullable StoredCredential Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAppBarChanged((ToolbarBindingBase) object, fieldId);
        }
        return false;
    }

    /**
     * Marks 0x1 on a BR._all notification. 0x1 is outside the 0x6 mask, so it only causes a pass
     * whose last step runs the app bar's bindings.
     */
    private boolean onAppBarChanged(ToolbarBindingBase AppBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StoredCredential model = this.model;
        boolean modelSwitchState = false;

        // Runs for the model bit (0x2) or a full invalidate (0x4). The switch shows the opposite
        // of isActive(): an active credential gives an unchecked switch and an inactive one a
        // checked switch. A null model leaves false, which the negation turns into checked.
        if ((dirtyFlags & 0x6L) != 0) {


            if (model != null) {
                // read model.isActive()
                modelSwitchState = model.isActive();
            }


            // read !model.isActive()
            modelSwitchState = !modelSwitchState;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // setChecked only touches the switch when its state differs, so an unchanged model
            // doesn't refire the switch's listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchView, modelSwitchState);
        }
        // The app bar's bindings run last, in every pass, which is why its bit 0x1 needs no check
        // above.
        executeBindingsOn(appBar);
    }
    /* flag mapping
        flag 0 (0x1L): appBar
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
