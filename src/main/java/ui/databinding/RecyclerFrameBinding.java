/*
 * Abstract binding that exposes an included toolbar binding, a FrameLayout and a RecyclerView,
 * with no bindable variables. AppBarRecyclerBindingImpl supplies the views and keeps the toolbar
 * binding in step.
 */
package ui.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.common.ToolbarBindingBase;

public abstract class RecyclerFrameBinding extends ViewDataBinding  {

    public final ToolbarBindingBase headerBinding;
    public final FrameLayout frameView;
    public final RecyclerView recyclerView;

    protected RecyclerFrameBinding(Object bindingComponent,
                                   View root,
                                   int localFieldCount,
                                   ToolbarBindingBase headerBinding,
                                   FrameLayout frameView,
                                   RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.headerBinding = headerBinding;
        this.frameView = frameView;
        this.recyclerView = recyclerView;
    }

}
