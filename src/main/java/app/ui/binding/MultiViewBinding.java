package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract data binding base that keeps four views of its layout as public final fields: a
 * LinearLayout container, a title TextView, a divider View and a RelativeLayout content area.
 */
public abstract class MultiViewBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final RelativeLayout contentLayout;
    public final View divider;
    public final TextView titleText;

    /**
     * The constructor takes titleText before divider and contentLayout, unlike the field order,
     * and subclasses such as DetailLayoutBinding pass their views positionally.
     */
    protected MultiViewBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout container, TextView titleText, View divider, RelativeLayout contentLayout) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.divider = divider;
        this.contentLayout = contentLayout;
    }
}
