/*
 * Abstract base for the recycler-list layout binding. It holds the RecyclerView and a position
 * variable, and subclasses apply that variable in setPosition.
 */
package app.binding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class RecyclerListBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    // variables
    protected int position;

    protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    public abstract void setPosition(int Position);

    public static RecyclerListBinding bind(android.view.View view) {
        return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Looks up the binding for the view against the recyclerList layout and casts it. The cast
     * throws if the binding found is of another type.
     */
    public static RecyclerListBinding bindWithComponent(View view, Object bindingComponent) {
        return (RecyclerListBinding)bind(bindingComponent, view, LayoutIds.recyclerList);
    }
}
