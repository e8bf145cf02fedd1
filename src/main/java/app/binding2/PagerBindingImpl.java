/*
 * Binds the paged screen. setVisible sets bit 1, setPresenter bit 2, setPosition bit 4 and
 * invalidateAll bit 8, and executeBindings reads and clears these bits under the object lock.
 * visible decides whether the counter text is shown, position is formatted into that text, and a
 * full rebind attaches the primary button's click callback. A click calls submitTransactions on
 * whichever presenter is set at that moment.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager2.widget.ViewPager2;

import ids.BindingIds;
import ids.ViewIds;

import app.callback.OnClickCallback;

import app.claims.Presenter;
import app.resources3.ResourceIds2;

public class PagerBindingImpl extends PagerBinding implements OnClickCallback.Listener {
    private final View.OnClickListener clickListener;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The pager and page header are found by id into slots 3 and 4; the root, counter text and
     * button are tagged views in slots 0 to 2.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.pager, 3);
        sViewsWithIds.put(ViewIds.pageHeader, 4);
    }

    public PagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[2], (View) bindings[4], (TextView) bindings[1], (ViewPager2) bindings[3]);
        this.mDirtyFlags = -1L;
        this.primaryButton.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        this.counterText.setTag(null);
        setRootTag(root);
        // A single callback with id 1, created before invalidateAll so that the first full pass
        // can attach it.
        this.clickListener = new OnClickCallback(this, 1);
        invalidateAll();
    }

    @Override // OnClickCallback.Listener
    public final void _internalCallbackOnClick(int value, View view) {
        // The callback id is ignored; a null presenter drops the click.
        Presenter presenter = this.presenter;
        if (presenter != null) {
            presenter.submitTransactions();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlag;
        synchronized (this) {
            dirtyFlag = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean visible = this.visible;
        int position = this.position;
        // Visibility group: bit 1 or 8.
        long j = dirtyFlag & 9;
        int visibility = 0;
        if (j != 0) {
            if (j != 0) {
                dirtyFlag |= visible ? 32 : 16;
            }
            if (!visible) {
                // 8 is View.GONE, so a hidden counter takes no space; otherwise visibility stays
                // 0, View.VISIBLE.
                visibility = 8;
            }
        }
        // Counter group: bit 4 or 8. Example: setPosition(2) alone gives dirtyFlag 4, so the
        // counter text is reformatted with 2 while its visibility is left as it was.
        long j2 = 12 & dirtyFlag;
        String counter = j2 != 0 ? this.counterText.getResources().getString(ResourceIds2.pageCounterFormat, Integer.valueOf(position)) : null;
        if ((8 & dirtyFlag) != 0) {
            // Attached only on a full rebind; bit 2 from setPresenter has no view group because
            // the click reads presenter itself.
            this.primaryButton.setOnClickListener(this.clickListener);
        }
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.counterText, counter);
        }
        if ((dirtyFlag & 9) != 0) {
            this.counterText.setVisibility(visibility);
        }
    }

    @Override // app.binding2.PagerBinding
    public void setPosition(int Position) {
        this.position = Position;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BindingIds.position);
        super.requestRebind();
    }

    @Override // app.binding2.PagerBinding
    public void setPresenter(Presenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // The presenter is announced under BindingIds.listener, the same id that setVariable
        // routes to setPresenter.
        notifyPropertyChanged(BindingIds.listener);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // app.binding2.PagerBinding
    public void setVisible(boolean Visible) {
        this.visible = Visible;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.visible);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 selects every group, so assigning it rather than ORing loses nothing.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // visible and position are unboxed, so null values throw NullPointerException; unknown ids
        // return false.
        if (BindingIds.visible == variableId) {
            setVisible((Boolean) variable);
            return true;
        } else if (BindingIds.listener == variableId) {
            setPresenter((Presenter) variable);
            return true;
        } else if (BindingIds.position != variableId) {
            return false;
        } else {
            setPosition(((Integer) variable).intValue());
            return true;
        }
    }
}
