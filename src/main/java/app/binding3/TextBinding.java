/*
 * Abstract holder for a layout's title TextView, stored from the constructor, with subclasses
 * supplying the remaining views and all binding behavior.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TextBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView title;

    protected TextBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

}
