/*
 * Abstract binding base that exposes an icon view and a label text view. Both are set once in the
 * constructor and are final, so they cannot be reassigned.
 */
package app.binding4;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class IconTextBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.TextView labelText;

    protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconView
        , android.widget.TextView labelText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.labelText = labelText;
    }
}
