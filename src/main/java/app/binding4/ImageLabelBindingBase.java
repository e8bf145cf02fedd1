/*
 * Abstract binding base holding an icon image view and title and subtitle text views, assigned
 * once in the constructor, plus protected click-listener, value, hint and label slots for a
 * subclass's setters and executeBindings to fill and read.
 */
package app.binding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageLabelBindingBase extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;
    protected View.OnClickListener clickListener;
        protected String value;
        protected String hint;
        protected String label;

    protected ImageLabelBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , TextView titleView
        , TextView subtitleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
