/*
 * Declares the plan card's six bound views and its four inputs; a concrete binding implements each
 * setter to store the value and mark its part of the card for rebinding.
 */
package app.databinding.paywall;

import app.billing.PlanModel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PlanDetailBindingBase extends ViewDataBinding {

    protected boolean selected;

    protected PlanModel planItem;

    protected String description;

    protected boolean expanded;

    public final TextView titleView;
    public final TextView priceView;
    public final TextView descriptionView;
    public final TextView labelView;
    public final ImageView badgeView;
    public final ImageView iconView;

    /**
     * fieldCount goes to ViewDataBinding as the number of observed local fields; PlanDetailBinding
     * passes 0 because it observes none. The views are handed in already cast from the mapped
     * array.
     */
    protected PlanDetailBindingBase(Object component, View root, int fieldCount, TextView titleView, TextView priceView, TextView descriptionView, TextView labelView, ImageView badgeView, ImageView iconView) {
        super(component, root, fieldCount);

        this.titleView = titleView;
        this.priceView = priceView;
        this.descriptionView = descriptionView;
        this.labelView = labelView;
        this.badgeView = badgeView;
        this.iconView = iconView;
    }

    public abstract void setSelected(boolean selected);

    public abstract void setPlanItem(PlanModel planItem);

    public abstract void setExpanded(boolean expanded);

    public abstract void setDescription(String description);
}
