/*
 * Abstract holder for a card layout's three views: a ConstraintLayout container, an image and a
 * caption. Subclasses pass them in the order card, image, caption, which differs from the field
 * order.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CardBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout card;
    @NonNull
    public final android.widget.TextView caption;
    @NonNull
    public final android.widget.ImageView image;

    protected CardBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout card
        , android.widget.ImageView image
        , android.widget.TextView caption
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.image = image;
        this.caption = caption;
    }

}
