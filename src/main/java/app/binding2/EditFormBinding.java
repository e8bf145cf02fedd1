/*
 * Declares the abstract binding for the claim edit form layout. It holds final references to the
 * fourteen views that the concrete binding passes in, and four variables (item, date, title,
 * presenter) whose setters the concrete binding implements. The static bind methods ask the data
 * binding library to build the binding for an already inflated view of the editForm layout and
 * cast the result to this type. Callers bind first and then call the setters, and rebinding is
 * left to the subclass.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.claims.ClaimState;
import app.claims.CreateClaimContract;
import app.res.LayoutIds;

import java.util.Date;

public abstract class EditFormBinding extends ViewDataBinding {

    /**
     * These are protected so the concrete binding can store them in its setters and read them when
     * it binds views; this class never reads them itself.
     */
    protected CreateClaimContract presenter;
    protected Date date;
    protected String title;
    protected ClaimState item;

    public final Guideline startGuide;
    public final Button saveButton;
    public final Button cancelButton;
    public final View divider;
    public final ImageButton clearButton;
    public final Guideline endGuide;
    public final View separator;
    public final TextView titleView;
    public final EditText titleInput;
    public final TextView countView;
    public final TextView amountView;
    public final TextView dueView;
    public final TextView statusView;
    public final RecyclerView listView;

    /**
     * Stores each view reference unchanged after the superclass records the binding component, the
     * root view and the count of observed local fields; the concrete class decides which layout
     * slot feeds each parameter.
     */
    protected EditFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline startGuide
        , Button saveButton
        , Button cancelButton
        , View divider
        , ImageButton clearButton
        , Guideline endGuide
        , View separator
        , TextView titleView
        , EditText titleInput
        , TextView countView
        , TextView amountView
        , TextView dueView
        , TextView statusView
        , RecyclerView listView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startGuide = startGuide;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.divider = divider;
        this.clearButton = clearButton;
        this.endGuide = endGuide;
        this.separator = separator;
        this.titleView = titleView;
        this.titleInput = titleInput;
        this.countView = countView;
        this.amountView = amountView;
        this.dueView = dueView;
        this.statusView = statusView;
        this.listView = listView;
    }

    public abstract void setItem(ClaimState item);
    public abstract void setDate(Date date);
    public abstract void setTitle(String title);
    public abstract void setPresenter(CreateClaimContract presenter);


    public static EditFormBinding bind(View view) {
        // Passes the library's default binding component, so binding adapters come from the
        // component set on DataBindingUtil, if any.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    public static EditFormBinding bindWithComponent(View view, Object bindingComponent) {
        // The cast holds only when the library returns a binding of this type for the view, which
        // needs the view to come from the editForm layout.
        return (EditFormBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.editForm);
    }
}
