/*
 * Holds typed references to a title text view and five image views of a data-binding layout so
 * callers can reach them without lookups; a subclass locates the views and hands them to the
 * constructor, and no bindable variables are declared here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageGridBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final ImageView thirdIcon;
    @NonNull
    public final ImageView fourthIcon;
    @NonNull
    public final ImageView fifthIcon;

    protected ImageGridBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TextView title,
            ImageView first,
            ImageView second,
            ImageView third,
            ImageView fourth,
            ImageView fifth) {
        // The base constructor receives the root view and the count of observed fields before the
        // view references are stored.
        super(bindingComponent, root, localFieldCount);
        this.titleView = title;
        this.firstIcon = first;
        this.secondIcon = second;
        this.thirdIcon = third;
        this.fourthIcon = fourth;
        this.fifthIcon = fifth;
    }
}
