/*
 * View binding for a LinearLayout row that holds an icon and two text views. inflate creates the
 * row and delegates to bind, which looks up each required child by id in a fixed order and either
 * returns a binding or throws with the name of the first missing view. The fields are final and
 * set only by the private constructor that bind calls after every lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.ralralia.core.legacy.LayoutIds;
import jp.ralralia.core.legacy.LegacyViewIds;

public final class ItemViewBinding implements ViewBinding {
    /**
     * These hold the children with ids icon, secondaryText and primaryText respectively, as bind
     * finds them.
     */
    public final ImageView imageView;
    public final TextView subtitleText;
    public final TextView titleText;
    private final LinearLayout rootView;

    private ItemViewBinding(LinearLayout rootView, ImageView imageView, TextView titleText,
            TextView subtitleText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static ItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the row itself rather than the parent, while
        // the parent still supplies layout params; attaching is done by hand below.
        View root = inflater.inflate(LayoutIds.itemViewLayout, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemViewBinding bind(View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // id is reassigned before each lookup. Example: if icon and primaryText are found but
        // secondaryText is missing, the break leaves id at secondaryText, and the message names
        // that view.
        missingId: {
            id = LegacyViewIds.icon;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = LegacyViewIds.primaryText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = LegacyViewIds.secondaryText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // Reached only when all three views exist; the cast throws ClassCastException if
            // rootView is not a LinearLayout.
            return new ItemViewBinding((LinearLayout) rootView, imageView, titleText, subtitleText);
        }
        // getResourceName turns the numeric id into its full resource name for the message, and
        // throws Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
