/*
 * Abstract holder for a layout with a Button and title and subtitle TextViews, plus click listener
 * and title variables.
 */
package app.binding4;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleButtonBinding extends ViewDataBinding {
    public final Button button;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Protected, so a subclass can write these variables and read them when it binds.
     */
    protected View.OnClickListener clickListener;
    protected String title;

    protected SimpleButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  Button button, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
