/*
 * Abstract holder for a layout with a primary Button and two TextViews, plus the click listener
 * and text variables that TwoButtonLayoutBinding binds.
 */
package app.binding4;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonBinding extends ViewDataBinding {
    public final Button primaryButton;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    protected View.OnClickListener clickListener;
    /**
     * Written by setLabel and shown in secondaryText during executeBindings.
     */
    protected String text;

    protected TwoButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               Button primaryButton, TextView secondaryText, TextView tertiaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }
}
