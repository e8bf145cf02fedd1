/*
 * Declares the abstract binding for a claim panel layout. It holds final references to thirteen
 * views, plus the expanded flag, a PanelPresenter and a ClaimSummaryViewModel whose setters the
 * concrete binding implements. getModel returns whatever model the setter last stored. The static
 * bind methods obtain the binding for an already inflated view of the panel layout through the
 * data binding library.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.claims.ClaimSummaryViewModel;
import app.claims.PanelPresenter;
import app.res.LayoutIds;

public abstract class PanelBinding extends ViewDataBinding {

    /**
     * Starts false, so until setExpanded is called the first rebind treats the panel as collapsed.
     */
    protected boolean expanded;
    protected PanelPresenter presenter;
    protected ClaimSummaryViewModel model;

    public final FloatingActionButton fab;
    public final Guideline topGuide;
    public final View topDivider;
    public final Button negativeButton;
    public final Button positiveButton;
    public final View bottomDivider;
    public final ImageButton closeButton;
    public final Guideline bottomGuide;
    public final FrameLayout contentLayout;
    public final TextView titleView;
    public final NestedScrollView scrollView;
    public final TextView emptyView;
    public final RecyclerView listView;

    protected PanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton fab
        , Guideline topGuide
        , View topDivider
        , Button negativeButton
        , Button positiveButton
        , View bottomDivider
        , ImageButton closeButton
        , Guideline bottomGuide
        , FrameLayout contentLayout
        , TextView titleView
        , NestedScrollView scrollView
        , TextView emptyView
        , RecyclerView listView
    ) {
        // Stores the views as given; the concrete binding decides which layout slot feeds each
        // parameter.
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.topGuide = topGuide;
        this.topDivider = topDivider;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.bottomDivider = bottomDivider;
        this.closeButton = closeButton;
        this.bottomGuide = bottomGuide;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.scrollView = scrollView;
        this.emptyView = emptyView;
        this.listView = listView;
    }

    public abstract void setPresenter(PanelPresenter presenter);
    public abstract void setExpanded(boolean expanded);
    public abstract void setModel(ClaimSummaryViewModel model);
    /**
     * Returns null until setModel has been called, and triggers no rebind.
     */
    public ClaimSummaryViewModel getModel() {
        return model;
    }

    public static PanelBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    public static PanelBinding bindWithComponent(View view, Object bindingComponent) {
        // The cast holds only when the library returns a PanelBinding for the view, which needs
        // the view to come from the panel layout.
        return (PanelBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.panel);
    }
}
