/*
 * Shows how many items are selected on a list screen. It watches the view model's state LiveData
 * and writes a formatted count into the action button. Setters and the LiveData callback only set
 * bits in dirtyFlags and request a rebind. executeBindings takes and clears those bits under the
 * lock, re-registers the current LiveData in observer slot 0 and refreshes the text. Bit 0x1 marks
 * a new state value, 0x2 a new view model and 0x4 a full invalidate.
 */
package app.binding;

import app.fragment.BindingIds;
import app.fragment.CategoryUpdatesViewModel;
import app.fragment.ViewIds;
import app.fragment.ViewState;
import app.resources3.ResourceIds2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

public class BalanceBinding extends ToolbarListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewIds = new SparseIntArray();

    static {

        // Slots 2 to 4 are found by id and get no data; slot 0 is the root coordinator and slot 1
        // the action button.
        sViewIds.put(ViewIds.itemList, 2);
        sViewIds.put(ViewIds.appBar, 3);
        sViewIds.put(ViewIds.toolbar, 4);

    }

    private final CoordinatorLayout coordinator;

    private long dirtyFlags = -1L;

    public BalanceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewIds));
    }

    private BalanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[3]
                , (android.widget.Button) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[4]
                );
        this.actionButton.setTag(null);
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies inside the 0x7 mask, so the first pass sets the button text even before a
            // view model arrives.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, and a value of another type fails the cast.
        if (BindingIds.viewModel == variableId) {
            setViewModel((CategoryUpdatesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CategoryUpdatesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBalanceChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onBalanceChanged(androidx.lifecycle.LiveData Balance, int fieldId) {
        // Only a whole-value change counts; returning true tells the base binding to schedule a
        // pass.
        if (fieldId == BindingIds.observable) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means bits set during this pass wait for
            // the next one instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CategoryUpdatesViewModel viewModel = this.viewModel;
        ViewState s = null;
        String selectedCountText = null;

        if ((dirtyFlags & 0x7L) != 0) {
            LiveData state = null;
            if (viewModel != null) {
                // read viewModel.state
                state = viewModel.getState();
            }
            // Registering even a null LiveData drops the observer on an older view model's state,
            // so only the current state drives the button.
            updateLiveDataRegistration(0, state);

            if (state != null) {
                // read viewModel.state.getValue()
                s = (ViewState) state.getValue();
            }

            // Example: with no view model, or a null state value, the count is 0 and the button
            // shows the format string filled with 0.
            int selectedCount = s != null ? s.getSelectedCount() : 0;
            selectedCountText = actionButton.getResources().getString(ResourceIds2.selectedCountFormat, Integer.valueOf(selectedCount));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, selectedCountText);
        }
    }
}
