/*
 * Declares the abstract binding for the summary layout: final references to thirteen views and the
 * two variables, with static bind methods that return the binding for an already inflated summary
 * view.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.account.ExportContract;
import app.account.ExportViewData;
import app.res.LayoutIds;

/**
 * Base binding for the summary layout. It holds an ExportViewData model and an ExportContract
 * presenter; each setter is left to the subclass.
 */
public abstract class SummaryBinding extends ViewDataBinding {

    /**
     * Protected so the concrete binding can store these in its setters and read them when it
     * binds; this class offers no getters for them.
     */
    protected ExportViewData model;
    protected ExportContract presenter;

    public final TextView titleView;
    public final TextView dateView;
    public final TextView amountView;
    public final Button editButton;
    public final Guideline topGuide;
    public final Button deleteButton;
    public final View topDivider;
    public final View bottomDivider;
    public final TextView labelView;
    public final TextView valueView;
    public final TextView noteView;
    public final Guideline bottomGuide;
    public final TextView statusView;

    /**
     * Stores the thirteen views as given after the superclass records the component, the root and
     * the observed local field count; because the fields are final, each reference stays fixed for
     * the binding's life.
     */
    protected SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , TextView dateView
        , TextView amountView
        , Button editButton
        , Guideline topGuide
        , Button deleteButton
        , View topDivider
        , View bottomDivider
        , TextView labelView
        , TextView valueView
        , TextView noteView
        , Guideline bottomGuide
        , TextView statusView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.dateView = dateView;
        this.amountView = amountView;
        this.editButton = editButton;
        this.topGuide = topGuide;
        this.deleteButton = deleteButton;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.labelView = labelView;
        this.valueView = valueView;
        this.noteView = noteView;
        this.bottomGuide = bottomGuide;
        this.statusView = statusView;
    }

    public abstract void setPresenter(ExportContract presenter);
    public abstract void setModel(ExportViewData model);

    public static SummaryBinding bind(View view) {
        // Passes the library's default binding component, so any adapters come from the component
        // set on DataBindingUtil.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    public static SummaryBinding bindWithComponent(View view, Object bindingComponent) {
        // The cast holds only when the library returns a SummaryBinding for the view, which needs
        // the view to come from the summary layout.
        return (SummaryBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.summary);
    }
}
