/*
 * Abstract binding that exposes one RecyclerView; the static bind methods attach an already
 * inflated view to the layout with id layoutThird.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static RecyclerListBinding bind(View v) {
        return bind(v, DataBindingUtil.getDefaultComponent());
    }

    public static RecyclerListBinding bind(View v, Object component) {
        // The cast assumes that layout's binding class extends this one; without a component
        // argument, the default component is used.
        return (RecyclerListBinding)bind(component, v, app.fragment.LayoutIds.layoutThird);
    }
}
