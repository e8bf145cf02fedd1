/*
 * Abstract holder for a row with title and subtitle TextViews and an ImageView, plus the variables
 * that TitleImageLayoutBinding binds into them.
 */
package app.binding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleImageBinding extends ViewDataBinding {
    public final TextView title;
    public final ImageView image;
    public final TextView subtitle;
    protected View.OnClickListener clickListener;
    /**
     * value, count, text and enabled are written by TitleImageLayoutBinding's setters and read in
     * its executeBindings.
     */
    protected int value;
    protected int count;
    protected String text;
    protected boolean enabled;

    protected TitleImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                TextView title, ImageView image, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.image = image;
        this.subtitle = subtitle;
    }
}
