/*
 * Declares the views and variables of the main claims screen: a transaction summary, an action
 * listener and a busy flag, alongside the app bar, buttons, texts, summary list and content frame.
 * Callers reach the views through public final fields, and the static bind methods attach to a
 * view already inflated from LayoutIds.main. MainBindingImpl turns the variables into text,
 * visibility and click handling.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ids.LayoutIds;

import app.claims.ActionListener;
import app.claims.TransactionSummary;

public abstract class MainBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final Barrier barrier;
    protected boolean busy;
    public final Button cancelButton;
    public final Button confirmButton;
    public final FrameLayout contentFrame;
    public final View divider;
    public final FloatingActionButton fab;
    protected ActionListener listener;
    public final Guideline midGuide;
    protected TransactionSummary summary;
    public final RecyclerView summaryList;
    public final Button summaryMatch;
    public final TextView subtitleText;
    public final TextView titleText;
    public final Guideline topGuide;

    /**
     * Views arrive already located and are stored unchanged; MainBindingImpl supplies them from
     * its mapped slots.
     */
    protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton fab, AppBarLayout appBar, Guideline topGuide, View divider, Button cancelButton, Guideline midGuide, Barrier barrier, Button confirmButton, Button summaryMatch, TextView titleText, TextView subtitleText, RecyclerView summaryList, FrameLayout contentFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.appBar = appBar;
        this.topGuide = topGuide;
        this.divider = divider;
        this.cancelButton = cancelButton;
        this.midGuide = midGuide;
        this.barrier = barrier;
        this.confirmButton = confirmButton;
        this.summaryMatch = summaryMatch;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.summaryList = summaryList;
        this.contentFrame = contentFrame;
    }

    public static MainBinding bind(View view) {
        // Uses DataBindingUtil's default component; call bindViewWithComponent to supply another.
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    public static MainBinding bindViewWithComponent(View view, Object bindingComponent) {
        // The cast holds only for a view inflated from LayoutIds.main.
        return (MainBinding) bind(bindingComponent, view, LayoutIds.main);
    }

    /**
     * MainBindingImpl implements the three setters; each stores the value, marks its bit and
     * requests a rebind.
     */
    public abstract void setSummary(TransactionSummary summary);

    public abstract void setListener(ActionListener listener);

    public abstract void setBusy(boolean busy);
}
