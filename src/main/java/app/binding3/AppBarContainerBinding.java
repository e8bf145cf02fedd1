/*
 * Abstract data-binding base that holds a child binding for an included toolbar and a frame
 * container. A subclass constructor hands both in after it has mapped the layout's views, and they
 * stay fixed because the fields are final.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class AppBarContainerBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final app.databinding.common.ToolbarBindingBase content;
    @NonNull
    public final android.widget.FrameLayout container;

    protected AppBarContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , app.databinding.common.ToolbarBindingBase content
        , android.widget.FrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.container = container;
    }

}
