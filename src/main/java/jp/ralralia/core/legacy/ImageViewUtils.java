/*
 * Shows an ImageView with a drawable, or hides it when the resource id is 0.
 */
package jp.ralralia.core.legacy;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public abstract class ImageViewUtils {

    public static final void setImageOrHide(@NonNull ImageView imageView, @DrawableRes int drawableRes) {
        applyImageResource(imageView, drawableRes);
    }

    private static final void applyImageResource(@NonNull ImageView imageView, @DrawableRes int drawableRes) {
        // GONE rather than INVISIBLE, so a hidden image takes no layout space; the resource is set
        // either way.
        final int visibility = (drawableRes != 0) ? View.VISIBLE : View.GONE;
        imageView.setVisibility(visibility);
        imageView.setImageResource(drawableRes);
    }
}
