/*
 * Abstract binding base that holds a FrameLayout and a Toolbar, both set once from the subclass
 * constructor. It declares no bindable variables and no bind helpers.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FrameToolbarBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout frame;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    protected FrameToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frame
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.toolbar = toolbar;
    }

}
