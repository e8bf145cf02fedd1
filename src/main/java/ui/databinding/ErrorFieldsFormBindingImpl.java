/*
 * Concrete binding for a CoordinatorLayout form with an included common_appbar_layout toolbar,
 * three error-capable edit fields with error labels, and a submit button. It binds no variables
 * and installs no listeners. Its dirty flags record only full invalidation (value 2) and
 * whole-object changes from the toolbar (value 1). Invalidation, lifecycle owner and pending
 * checks are forwarded to the toolbar binding, and executeBindings clears the flags and then runs
 * the toolbar's bindings.
 */
package ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.config2.LayoutIds;
import app.databinding.common.ToolbarBindingBase;
import app.settings.ViewIds;

import jp.ralralia.core.legacy.CustomErrorEditText;

public class ErrorFieldsFormBindingImpl extends ErrorFieldsFormBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray idToIndexMap;

    static {
        // Nine slots: 0 is the root, 1 the toolbar include, 2 to 7 the three field and label
        // pairs, and 8 the submit button.
        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        includedLayouts.setIncludes(0,
            new String[] {"common_appbar_layout"},
            new int[] { 1 },
            new int[] { LayoutIds.commonAppbarLayout });
        idToIndexMap = new SparseIntArray();
        // Slot numbers do not follow the field order. The second pair lands at 2 and 3, the third
        // at 4 and 5, and the first at 6 and 7.
        idToIndexMap.put(ViewIds.secondErrorField, 2);
        idToIndexMap.put(ViewIds.secondErrorLabel, 3);
        idToIndexMap.put(ViewIds.thirdErrorField, 4);
        idToIndexMap.put(ViewIds.thirdErrorLabel, 5);
        idToIndexMap.put(ViewIds.firstErrorField, 6);
        idToIndexMap.put(ViewIds.firstErrorLabel, 7);
        idToIndexMap.put(ViewIds.submitButton, 8);
    }

    private final CoordinatorLayout rootLayout;

    /**
     * Starts at -1, with all bits set, so the binding is pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public ErrorFieldsFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, idToIndexMap));
    }

    private ErrorFieldsFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are matched to slots by position: currentPassword takes slot 6 with its error
        // label at 7, newPassword takes 2 and 3, confirmPassword takes 4 and 5, and the submit
        // button takes 8. Changing either the id map or this call changes which view each field
        // refers to.
        super(bindingComponent, root, 1, (Button) bindings[8], (ToolbarBindingBase) bindings[1], (CustomErrorEditText) bindings[6], (TextView) bindings[7], (CustomErrorEditText) bindings[2], (TextView) bindings[3], (CustomErrorEditText) bindings[4], (TextView) bindings[5]);
        // Registers the toolbar binding as a child so its notifications reach onFieldChange as
        // local field 0.
        setContainedBinding(this.appBarBinding);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than ORed in, because a full refresh replaces any narrower pending
            // bits.
            this.dirtyFlags = 2L;
        }

        this.appBarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in either this binding or the included toolbar counts.
        return this.appBarBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.appBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onIncludedChanged((ToolbarBindingBase)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onIncludedChanged(ToolbarBindingBase object, int fieldId) {
        // Only whole-object (_all) notifications from the toolbar mark this binding dirty; other
        // property ids return false.
        if (fieldId == app.BindingIds._all) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing of its own to apply, so the flags are just cleared before the
            // toolbar's pending bindings run right away.
            this.dirtyFlags = 0L;
        }

        ViewDataBinding.executeBindingsOn(this.appBarBinding);
    }


}
