/*
 * Abstract view holder for a row made of an included LastUpdatedBinding, an ImageView and a
 * subtitle TextView. It also holds the four variables (subtitle text, click listener, title,
 * enabled) that ContentLayoutBinding sets and binds into those views.
 */
package app.binding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.lastupdated.LastUpdatedBinding;

public abstract class ContentImageBinding extends ViewDataBinding {
    public final LastUpdatedBinding content;
    public final ImageView image;
    public final TextView subtitle;
    /**
     * Variable storage that the subclass setters write before marking dirty bits; its
     * executeBindings reads these fields.
     */
    protected String subtitleText;
    protected View.OnClickListener clickListener;
    protected String title;
    protected boolean enabled;

    protected ContentImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  LastUpdatedBinding content, ImageView image, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.image = image;
        this.subtitle = subtitle;
    }
}
