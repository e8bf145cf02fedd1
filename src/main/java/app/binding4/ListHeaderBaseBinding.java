/*
 * Stores the views of a list header in public final fields: an included toolbar binding, a content
 * RelativeLayout, a LinearLayout, an image view and two text views. It has no variables and no
 * binding logic. ListHeaderBinding supplies the views from its mapped array, in parameter order,
 * through the constructor.
 */
package app.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ListHeaderBaseBinding extends ViewDataBinding {
    @NonNull
    public final app.databinding.common.ToolbarBindingBase appBar;
    @NonNull
    public final android.widget.RelativeLayout contentView;
    @NonNull
    public final android.widget.LinearLayout listView;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;

    protected ListHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , app.databinding.common.ToolbarBindingBase appBar
        , android.widget.RelativeLayout contentView
        , android.widget.LinearLayout listView
        , android.widget.ImageView imageView
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentView = contentView;
        this.listView = listView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
