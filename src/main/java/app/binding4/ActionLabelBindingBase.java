/*
 * Abstract binding base that holds the action button and the title and subtitle text views,
 * assigned once by the constructor, plus protected click-listener and label slots that
 * ClickableLabelBinding's setters fill and its executeBindings reads.
 */
package app.binding4;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActionLabelBindingBase extends ViewDataBinding {
    public final Button actionButton;
    public final TextView subtitleView;
    public final TextView titleView;
    protected View.OnClickListener clickListener;
        protected String label;

    protected ActionLabelBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , TextView titleView
        , TextView subtitleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
