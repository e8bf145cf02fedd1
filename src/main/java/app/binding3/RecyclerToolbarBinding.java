/*
 * Abstract binding base that holds a FrameLayout, a RecyclerView and a Toolbar, assigned once from
 * the subclass constructor's mapped views. It declares no bindable variables, setters or bind
 * helpers, so it offers only direct access to the views.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class RecyclerToolbarBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout frame;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    protected RecyclerToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frame
        , androidx.recyclerview.widget.RecyclerView list
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.list = list;
        this.toolbar = toolbar;
    }

}
