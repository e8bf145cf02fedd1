/*
 * Abstract binding for a list screen with an app bar, toolbar, item list and action button, plus
 * the view model a subclass reads. The static bind methods attach an inflated view to layoutFirst.
 */
package app.binding;

import app.fragment.CategoryUpdatesViewModel;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarListBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    /**
     * BalanceBinding shows the formatted selected-item count from the view model's state here.
     */
    public final Button actionButton;

    public final RecyclerView itemList;

    /**
     * Set through setViewModel; null is allowed, and BalanceBinding then shows a count of 0.
     */
    protected CategoryUpdatesViewModel viewModel;

    public final Toolbar toolbar;

    protected ToolbarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 AppBarLayout appBar, Button actionButton, RecyclerView itemList,
                                 Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.actionButton = actionButton;
        this.itemList = itemList;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(CategoryUpdatesViewModel viewModel);

    public static ToolbarListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ToolbarListBinding bind(View view, Object component) {
        return (ToolbarListBinding)bind(component, view, app.fragment.LayoutIds.layoutFirst);
    }
}
