/*
 * Renders one plan card from a PlanModel, a description string and two booleans, selected and
 * expanded. Each setter stores its value, ors in a dirty bit and requests a rebind: 0x1 plan, 0x2
 * description, 0x4 selected, 0x8 expanded, 0x10 full. executeBindings consumes the bits and
 * updates only the views whose inputs changed. PaywallLayoutBinding drives two such cards through
 * PlanDetailBindingBase.
 */
package app.databinding.paywall;

import app.ui.adapters.ViewBinder;
import app.billing.PlanModel;
import app.paywall.PaywallBindingKeys;
import app.resources3.DrawableResourceIds;
import app.resources3.ResourceIds2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PlanDetailBinding extends PlanDetailBindingBase {

    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public PlanDetailBinding(DataBindingComponent component, View root) {
        // Seven slots: the ConstraintLayout root at 0 and the six bound views at 1 to 6.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    private PlanDetailBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[2], (ImageView) bindings[6], (ImageView) bindings[1]);

        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceView.setTag(null);
        this.descriptionView.setTag(null);
        this.labelView.setTag(null);
        this.badgeView.setTag(null);
        this.iconView.setTag(null);
        this.setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full bit 0x10 is set; every mask in executeBindings includes it, so one
            // pass refreshes all views.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so only the setters trigger rebinds.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (PaywallBindingKeys.PLAN_ITEM == variableId) {
            setPlanItem((PlanModel) value);
        } else if (PaywallBindingKeys.DESCRIPTION == variableId) {
            setDescription((String) value);
        } else if (PaywallBindingKeys.SELECTED == variableId) {
            // The Boolean is unboxed for the primitive setter, so a null value here throws
            // NullPointerException.
            setSelected((Boolean) value);
        } else if (PaywallBindingKeys.EXPANDED == variableId) {
            setExpanded((Boolean) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPlanItem(PlanModel value) {
        this.planItem = value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(PaywallBindingKeys.PLAN_ITEM);
        super.requestRebind();
    }

    @Override
    public void setDescription(String value) {
        this.description = value;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(PaywallBindingKeys.DESCRIPTION);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean value) {
        this.selected = value;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(PaywallBindingKeys.SELECTED);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean value) {
        this.expanded = value;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(PaywallBindingKeys.EXPANDED);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags = 0L;
        int expandedVisibility = 0;
        boolean descriptionVisible = false;
        String priceText = null;
        String descriptionText = null;
        String badgeText = null;
        PlanModel plan = null;
        boolean selected = false;
        boolean hasDescription = false;
        Drawable iconDrawable = null;
        String badgeLabel = null;
        boolean expanded = false;
        boolean isYearlyPlan = false;

        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        plan = this.planItem;
        descriptionText = this.description;
        selected = this.selected;
        expanded = this.expanded;

        if ((flags & 0x15L) != 0) {
            // Selection styling depends on the plan as well as the selected flag, so a new plan
            // (0x1), a new selected flag (0x4) or a full rebind recomputes it. A null plan counts
            // as not yearly.
            isYearlyPlan = plan != null && plan.isYearly();
            if ((flags & 0x15L) != 0) {
                // Bits from 0x800 upward are set only in the local copy to record which branch was
                // taken; of these, only 0x1000 is read later.
                flags |= (isYearlyPlan ? 0x4000L : 0x2000L);
            }
        }

        if ((flags & 0x11L) != 0) {
            if (plan != null) {
                // With no plan, priceText stays null and the price view is cleared.
                priceText = plan.getFormattedPrice();
            }
        }

        if ((flags & 0x12L) != 0) {
            hasDescription = descriptionText != null;
            if ((flags & 0x12L) != 0) {
                flags |= (hasDescription ? 0x1000L : 0x800L);
            }
        }

        if ((flags & 0x18L) != 0) {
            if ((flags & 0x18L) != 0) {
                flags |= (expanded ? 0x10000L : 0x8000L);
            }
            // 0 and 4 are View.VISIBLE and View.INVISIBLE, so a collapsed badge keeps its space in
            // the layout.
            expandedVisibility = expanded ? 0 : 4;
        }

        // 0x1000 is set only when the description is non-null in this pass. Trace: null sets 0x800
        // and the description is hidden; an empty string sets 0x1000 but descEmpty is true, so it
        // is still hidden; "Save" is shown.
        if ((flags & 0x1000L) != 0) {
            boolean descEmpty = descriptionText != null && descriptionText.isEmpty();
            descriptionVisible = !descEmpty;
        } else {
            descriptionVisible = false;
        }

        if ((flags & 0x12L) != 0) {
            // Forces a null description to hidden, so the view shows only text that is non-null
            // and non-empty.
            descriptionVisible = hasDescription ? descriptionVisible : false;
        }

        if ((flags & 0x15L) != 0) {
            // A yearly plan always renders in the selected style. For example, a yearly plan with
            // selected false still gets the selected icon, label and title.
            selected = isYearlyPlan || selected;
            if ((flags & 0x15L) != 0) {
                flags |= (selected ? 0x540L : 0x2A0L);
            }

            // The combined selected value picks one of two resources for each of the icon, the
            // label and the title.
            iconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.iconView.getContext(), selected ? DrawableResourceIds.planSelectedIcon : DrawableResourceIds.planUnselectedIcon);
            badgeLabel = this.labelView.getResources().getString(selected ? ResourceIds2.planSelectedLabel : ResourceIds2.planUnselectedLabel);
            badgeText = selected
                    ? this.titleView.getResources().getString(ResourceIds2.planSelectedTitle)
                    : this.titleView.getResources().getString(ResourceIds2.planUnselectedTitle);
        }

        if ((flags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, badgeText);
            TextViewBindingAdapter.setText(this.labelView, badgeLabel);
            ImageViewBindingAdapter.setImageDrawable(this.iconView, iconDrawable);
        }

        if ((flags & 0x11L) != 0) {
            this.priceView.setText(priceText);
        }

        if ((flags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionView, descriptionText);
            ViewBinder.setVisible(this.descriptionView, descriptionVisible);
        }

        // Runs on an expanded change or a full rebind and applies the visibility computed above.
        if ((flags & 0x18L) != 0) {
            this.badgeView.setVisibility(expandedVisibility);
        }
    }
}
