/*
 * Declares the views and the date and expanded variables of the list layout: a list and a grid
 * RecyclerView, a header, a footer, an empty-state container with its text and two guidelines.
 * Callers reach the views through public final fields, and the static methods attach a binding to
 * a view that was already inflated.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;

import ids.LayoutIds;

public abstract class ListBinding extends ViewDataBinding {
    protected Date date;
    public final Guideline endGuide;
    public final FrameLayout emptyContainer;
    public final TextView emptyText;
    protected boolean expanded;
    public final View footer;
    public final RecyclerView gridView;
    public final View header;
    public final RecyclerView listView;
    public final Guideline startGuide;

    protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline startGuide, FrameLayout emptyContainer, RecyclerView listView, RecyclerView gridView, Guideline endGuide, View header, View footer, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startGuide = startGuide;
        this.emptyContainer = emptyContainer;
        this.listView = listView;
        this.gridView = gridView;
        this.endGuide = endGuide;
        this.header = header;
        this.footer = footer;
        this.emptyText = emptyText;
    }

    public static ListBinding bind(View view) {
        // Uses DataBindingUtil's default component; bindViewWithComponent lets a caller supply
        // another.
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListBinding bindViewWithComponent(View view, Object bindingComponent) {
        // Delegates to ViewDataBinding.bind with LayoutIds.list and casts the result, so the view
        // must come from that layout.
        return (ListBinding) bind(bindingComponent, view, LayoutIds.list);
    }

    public abstract void setExpanded(boolean expanded);

    public abstract void setDate(Date date);
}
