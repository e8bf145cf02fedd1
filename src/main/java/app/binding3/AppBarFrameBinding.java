package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

/**
 * Binding of activity_transaction: the toolbar, the header behind it and the header's title.
 * It declares no bindable values.
 */
public abstract class AppBarFrameBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final View headerView;
    @NonNull
    public final TextView title;
    @NonNull
    public final Toolbar toolbar;

    protected AppBarFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View headerView
        , TextView title
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.title = title;
        this.toolbar = toolbar;
    }
}
