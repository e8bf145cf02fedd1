/*
 * Abstract holder for a row with an ImageView and a label TextView, plus the count, click
 * listener, value and enabled variables that ImageTextLayoutBinding binds into them.
 */
package app.binding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
    public final ImageView image;
    public final TextView label;
    protected int count;
    protected View.OnClickListener clickListener;
    protected int value;
    protected boolean enabled;

    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView image, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.label = label;
    }
}
