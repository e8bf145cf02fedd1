/*
 * Implements the panel binding. Setters record the model, the expanded flag and the presenter and
 * mark bits in a mask, and executeBindings uses the mask to refresh only the views that depend on
 * what changed. The model's claim date, description and converted amount fill the negative button,
 * the title view and emptyView. The expanded flag chooses between the list and a second empty
 * view. Five click callbacks are built once in the constructor, attached on the first full rebind,
 * and dispatch by source id to the presenter read at click time.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.account2.ClaimEntity;
import app.callback.OnClickCallback;
import app.claims.ClaimSummaryViewModel;
import app.claims.PanelPresenter;
import app.res.BR;
import app.res.ViewIds;
import app.ui.adapters.TextBinder;
import app.ui.adapters.ViewBinder;

import java.util.Date;

public class PanelBindingImpl extends PanelBinding implements OnClickCallback.Listener  {

    /**
     * Bits: 0x1 model, 0x2 expanded, 0x4 presenter, 0x8 full rebind; 0x4 appears in none of the
     * masks tested in executeBindings, since the callbacks read the presenter when clicked.
     */
    private long dirtyFlags = -1;

    public PanelBindingImpl(
            DataBindingComponent bindingComponent,
            View view) {
        // Fifteen slots: viewIds fills slots 9 to 14 by resource id and binding tags fill slots 0
        // to 8; slot 0 is the root FrameLayout and slot 7 a second empty view kept only in this
        // class.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, includedLayouts, viewIds));
    }
    private PanelBindingImpl(
            DataBindingComponent bindingComponent,
            View view,
            Object[] bindings) {
            super(bindingComponent, view, 0,
                    (FloatingActionButton) bindings[8],
                    (Guideline) bindings[10],
                    (View) bindings[13],
                    (Button) bindings[1],
                    (Button) bindings[5],
                    (View) bindings[12],
                    (ImageButton) bindings[3],
                    (Guideline) bindings[11],
                    (FrameLayout) bindings[14],
                    (TextView) bindings[2],
                    (NestedScrollView) bindings[9],
                    (TextView) bindings[4],
                    (RecyclerView) bindings[6]);
        this.fab.setTag(null);
        this.negativeButton.setTag(null);
        this.positiveButton.setTag(null);
        this.closeButton.setTag(null);
        this.contentLayout2 = (FrameLayout) bindings[0];
        this.contentLayout2.setTag(null);
        this.emptyView2 = (TextView) bindings[7];
        this.emptyView2.setTag(null);
        this.titleView.setTag(null);
        this.emptyView.setTag(null);
        this.listView.setTag(null);
            setRootTag(view);
            // listeners
            clickClose = new OnClickCallback(this, 4);
            clickCreate = new OnClickCallback(this, 2);
            clickAdd = new OnClickCallback(this, 3);
            clickPositive = new OnClickCallback(this, 1);
            clickNegative = new OnClickCallback(this, 5);
            invalidateAll();
    }

    @Override
    public void invalidateAll() {
            synchronized(this) {
                    // 0x8 is part of all four masks tested in executeBindings, so the next pass
                    // refreshes every view and attaches the listeners.
                    dirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (BR.model == variableId) {
                setModel((ClaimSummaryViewModel) variable);
            }
            else if (BR.presenter == variableId) {
                setPresenter((PanelPresenter) variable);
            }
            else if (BR.expanded == variableId) {
                // Unboxed from Boolean, so a null value for the expanded id throws
                // NullPointerException.
                setExpanded((Boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setModel(ClaimSummaryViewModel model) {
        this.model = model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.expanded);
        super.requestRebind();
    }
    @Override
    public void setPresenter(PanelPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId ) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long _dirtyFlags;
        synchronized(this) {
            _dirtyFlags = dirtyFlags;
            // Cleared under the lock so setter calls made during the pass leave their bits for the
            // next pass.
            dirtyFlags = 0;
        }
        // localize variables for thread safety
        String modelCurrency = null;
        Date modelClaimDate = null;
        ClaimSummaryViewModel model = this.model;
        boolean expanded = this.expanded;
        boolean collapsed = false;
        double modelConvertedAmount = 0.0;
        String modelClaimDescription = null;
        ClaimEntity modelClaim = null;

        // Derived from the field on every pass so the two views tied to it always get opposite
        // values.
        collapsed = expanded == false;

        if ((_dirtyFlags & 0x9L) != 0) {

            // Example: a model with a null claim still supplies currency and converted amount
            // while date and description stay null; a null model leaves the amount at 0.0 and the
            // rest null.
            if(model != null) {
                        modelCurrency = model.getCurrency();
                        modelConvertedAmount = model.getConvertedAmount();
                        modelClaim = model.getClaim();
            }
            if (modelClaim != null) {
                        modelClaimDate = modelClaim.getDate();
                        modelClaimDescription = modelClaim.getDescription();
            }
        }
        if ((_dirtyFlags & 0x8L) != 0) {
                // End to end through the ids: fab calls onFabClick, negativeButton calls
                // onNegativeClick, positiveButton calls onPositiveClick, and closeButton and
                // titleView both call onCloseClick.
                this.fab.setOnClickListener(clickNegative);
                this.negativeButton.setOnClickListener(clickPositive);
                this.positiveButton.setOnClickListener(clickClose);
                this.closeButton.setOnClickListener(clickAdd);
                this.titleView.setOnClickListener(clickCreate);
        }
        if ((_dirtyFlags & 0x9L) != 0) {
                    // The claim date becomes the negative button's label and the converted amount
                    // goes to emptyView.
                    TextBinder.setFormattedDate(this.negativeButton, modelClaimDate, 20);
                    TextViewBindingAdapter.setText(this.titleView, modelClaimDescription);
                    TextBinder.setCurrencyText(this.emptyView, modelConvertedAmount, modelCurrency);
        }
        // 0xa covers a new expanded value or a full rebind; after setExpanded alone the mask 0x2
        // skips the model blocks and only this one runs.
        if ((_dirtyFlags & 0xaL) != 0) {
                    ViewBinder.setVisible(this.emptyView2, collapsed);
                    ViewBinder.setVisible(this.listView, expanded);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // localize variables for thread safety
        boolean hasPresenter = false;
        PanelPresenter presenter = this.presenter;



        // Uses the local copy of the presenter, so the null check and the call see the same object
        // even if setPresenter runs meanwhile; with no presenter every click does nothing.
        switch(sourceId) {
            case 4: {
                hasPresenter = (presenter) != (null);
                if (hasPresenter) {
                    presenter.onPositiveClick();
                }
                break;
            }
            case 2: {
                hasPresenter = (presenter) != (null);
                if (hasPresenter) {
                    presenter.onCloseClick();
                }
                break;
            }
            case 3: {
                hasPresenter = (presenter) != (null);
                if (hasPresenter) {
                    presenter.onCloseClick();
                }
                break;
            }
            case 1: {
                hasPresenter = (presenter) != (null);
                if (hasPresenter) {
                    presenter.onNegativeClick();
                }
                break;
            }
            case 5: {
                hasPresenter = (presenter) != (null);
                if (hasPresenter) {
                    presenter.onFabClick();
                }
                break;
            }
        }
    }
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Views reached by resource id rather than by binding tag; none of them gets a bound
     * expression here.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
            viewIds.put(ViewIds.scrollView, 9);
            viewIds.put(ViewIds.guidelineStart, 10);
            viewIds.put(ViewIds.guidelineEnd, 11);
            viewIds.put(ViewIds.divider, 12);
            viewIds.put(ViewIds.topDivider, 13);
            viewIds.put(ViewIds.contentFrame, 14);
    }

    // views
    private final FrameLayout contentLayout2;
    private final TextView emptyView2;
    // listeners
    private final View.OnClickListener clickClose;
    private final View.OnClickListener clickCreate;
    private final View.OnClickListener clickAdd;
    private final View.OnClickListener clickPositive;
    private final View.OnClickListener clickNegative;
}
