/*
 * Binds a summary balance to the toolbar title above a list. setPresenter stores the
 * SummaryBalanceViewData, sets bit 0x1 and requests a rebind, while invalidateAll sets 0x2.
 * executeBindings writes the sum as currency text into the title whenever either bit is set.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.res.R;

public class RecyclerBinding extends ToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The toolbar container and list ids take slots 2 and 3, and slot 0 is the tagged
        // coordinator and slot 1 the tagged title, four in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbarContainer, 2);
        sViewsWithIds.put(R.id.list, 3);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

    public RecyclerBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow ToolbarBinding's order of recycler, toolbar, title.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 10 is the one setPresenter reports through notifyPropertyChanged, and other ids
        // return false.
        if (10 == variableId) {
            setPresenter((app.groupsummary.SummaryBalanceViewData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable app.groupsummary.SummaryBalanceViewData Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change during the pass leaves a bit
        // set for another rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.groupsummary.SummaryBalanceViewData presenter = mPresenter;
        double presenterSumValue = 0.0;
        java.lang.String presenterBaseCurrency = null;

        // 0x3 matches a presenter change or a full rebind. For example, after only setPresenter
        // the bits are 0x1, and 0x1 & 0x3 is 1, so the title is rewritten.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null presenter leaves the sum at 0.0 and the currency null, and those defaults
                // still go to setCurrencyText.
                if (presenter != null) {
                    // read presenter.sumValue
                    presenterSumValue = presenter.getSumValue();
                    // read presenter.baseCurrency
                    presenterBaseCurrency = presenter.getBaseCurrency();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            app.ui.adapters.TextBinder.setCurrencyText(this.title, presenterSumValue, presenterBaseCurrency);
        }
    }
}
