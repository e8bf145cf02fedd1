/*
 * Declares the toolbar-with-content screen's binding: six view references set once by the
 * constructor. Two static bind helpers attach a binding to an already inflated view. Both helpers
 * go through ViewDataBinding.bind with LayoutIds.toolbarContent; the one-argument form first
 * supplies DataBindingUtil's default component.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.res.LayoutIds;

public abstract class ToolbarContentBinding extends ViewDataBinding {

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final ExtendedFloatingActionButton fab;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Stores each view as given; the fields are final and never reassigned.
     */
    protected ToolbarContentBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, @NonNull final CoordinatorLayout coordinator, @NonNull final ExtendedFloatingActionButton fab, @NonNull final Button actionButton, @NonNull final LinearLayout container, @NonNull final RecyclerView recyclerView, @NonNull final Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinator = coordinator;
        this.fab = fab;
        this.actionButton = actionButton;
        this.container = container;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ToolbarContentBinding bind(@NonNull final View view) {
        // Uses the default component DataBindingUtil currently holds, which is null if none was
        // set.
        return ToolbarContentBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ToolbarContentBinding bind(@NonNull final View view, @Nullable final Object component) {
        // Looks up the binding for the toolbarContent layout id and casts it to this type.
        return (ToolbarContentBinding) ViewDataBinding.bind(component, view, LayoutIds.toolbarContent);
    }
}
