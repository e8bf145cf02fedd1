/*
 * Holds the bound views and the two variables of the paywall action row; the concrete binding
 * implements the setters, which store a variable and schedule a rebind.
 */
package app.databinding.paywall;

import jp.ralralia.paywall.PaywallItem;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PaywallActionBindingBase extends ViewDataBinding {

    protected View.OnClickListener clickListener;

    protected PaywallItem paywallItem;

    public final TextView titleView;
    public final ImageView iconView;
    public final Button actionButton;
    public final TextView labelView;

    /**
     * The index argument goes to ViewDataBinding as its local field count, and the action row
     * passes 0.
     */
    protected PaywallActionBindingBase(Object component, View root, int index, TextView titleView, ImageView iconView, Button actionButton, TextView labelView) {
        super(component, root, index);

        this.titleView = titleView;
        this.iconView = iconView;
        this.actionButton = actionButton;
        this.labelView = labelView;
    }

    public abstract void setPaywallItem(PaywallItem item);

    public abstract void setClickListener(View.OnClickListener listener);
}
