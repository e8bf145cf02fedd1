/*
 * Binds the whole paywall screen. A PaywallItem supplies colours, an icon and texts. A selected
 * plan and a trial plan each feed an included plan-card binding together with a label string, and
 * a PaywallCallback receives clicks. Setters store a variable, mark a dirty bit and request a
 * rebind. executeBindings consumes the bits, updates this layout's views, pushes plan data into
 * both cards and then runs their bindings in the same pass. Invalidation, pending checks and the
 * lifecycle owner are forwarded to both cards, and the cards report changes back through
 * onFieldChange.
 */
package app.databinding.paywall;

import app.ui.adapters.CategoryIconBinder;
import app.ui.adapters.ViewBinder;
import app.billing.PlanModel;
import app.callback.OnClickCallback;
import jp.ralralia.paywall.PaywallItem;
import app.paywall.PaywallBindingKeys;
import app.paywall.PaywallCallback;
import app.paywall.PaywallLayoutIds;
import app.paywall.PaywallViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

public class PaywallLayoutBinding extends PaywallBindingBase implements OnClickCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    private static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * Each listener is an OnClickCallback built once in the constructor. Its id (2, 1 or 3 below)
     * selects the branch in _internalCallbackOnClick, and the same listeners are reattached on
     * every full rebind.
     */
    private final View.OnClickListener secondaryPlanClickListener;
    private final View.OnClickListener primaryPlanClickListener;
    private final View.OnClickListener closeClickListener;
    // Dirty bits: 0x1/0x2 included plan bindings, 0x4..0x80 variables, 0x100 full rebind.
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    static {
        // The mapped array has 54 slots. Each setIncludes call puts the binding of the
        // paywall_plan layout included inside the view at slot 4 into slot 22, and the one inside
        // slot 5 into slot 23.
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(54);
        INCLUDED_LAYOUTS.setIncludes(4, new String[] { "paywall_plan" }, new int[] { 22 }, new int[] { PaywallLayoutIds.PAYWALL_PLAN_LAYOUT });
        INCLUDED_LAYOUTS.setIncludes(5, new String[] { "paywall_plan" }, new int[] { 23 }, new int[] { PaywallLayoutIds.PAYWALL_PLAN_LAYOUT });

        // Views that have an id but no binding expression are found by id and stored at slots 24
        // to 53.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(PaywallViewIds.CLOSE_BUTTON, 24);
        VIEWS_WITH_IDS.put(PaywallViewIds.TOP_GUIDELINE, 25);
        VIEWS_WITH_IDS.put(PaywallViewIds.BOTTOM_GUIDELINE, 26);
        VIEWS_WITH_IDS.put(PaywallViewIds.PRICE_GROUP, 27);
        VIEWS_WITH_IDS.put(PaywallViewIds.PERIOD_TEXT, 28);
        VIEWS_WITH_IDS.put(PaywallViewIds.PRICE_TEXT, 29);
        VIEWS_WITH_IDS.put(PaywallViewIds.TITLE_TEXT, 30);
        VIEWS_WITH_IDS.put(PaywallViewIds.INFO_TEXT_1, 31);
        VIEWS_WITH_IDS.put(PaywallViewIds.FEATURE_LABEL, 32);
        VIEWS_WITH_IDS.put(PaywallViewIds.CONTENT_GROUP, 33);
        VIEWS_WITH_IDS.put(PaywallViewIds.PLAN_GROUP, 34);
        VIEWS_WITH_IDS.put(PaywallViewIds.TRIAL_GROUP, 35);
        VIEWS_WITH_IDS.put(PaywallViewIds.INFO_TEXT_4, 36);
        VIEWS_WITH_IDS.put(PaywallViewIds.INFO_TEXT_7, 37);
        VIEWS_WITH_IDS.put(PaywallViewIds.INFO_TEXT_8, 38);
        VIEWS_WITH_IDS.put(PaywallViewIds.INFO_TEXT_9, 39);
        VIEWS_WITH_IDS.put(PaywallViewIds.INFO_TEXT_11, 40);
        VIEWS_WITH_IDS.put(PaywallViewIds.INFO_TEXT_12, 41);
        VIEWS_WITH_IDS.put(PaywallViewIds.INFO_TEXT_5, 42);
        VIEWS_WITH_IDS.put(PaywallViewIds.INFO_TEXT_6, 43);
        VIEWS_WITH_IDS.put(PaywallViewIds.INFO_TEXT_3, 44);
        VIEWS_WITH_IDS.put(PaywallViewIds.INFO_TEXT_14, 45);
        VIEWS_WITH_IDS.put(PaywallViewIds.INFO_TEXT_2, 46);
        VIEWS_WITH_IDS.put(PaywallViewIds.INFO_TEXT_13, 47);
        VIEWS_WITH_IDS.put(PaywallViewIds.INFO_TEXT_10, 48);
        VIEWS_WITH_IDS.put(PaywallViewIds.INFO_TEXT_15, 49);
        VIEWS_WITH_IDS.put(PaywallViewIds.BUTTON_ROW, 50);
        VIEWS_WITH_IDS.put(PaywallViewIds.PRIMARY_BUTTON, 51);
        VIEWS_WITH_IDS.put(PaywallViewIds.BARRIER, 52);
        VIEWS_WITH_IDS.put(PaywallViewIds.TRIAL_TEXT, 53);
    }

    public PaywallLayoutBinding(DataBindingComponent component, View root) {
        // mapBindings walks the inflated tree once to fill the 54-slot array, which the private
        // constructor then unpacks by slot.
        this(component, root, ViewDataBinding.mapBindings(component, root, 54, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    private PaywallLayoutBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Passes 2 as the local field count, matching the two local field ids, 0 and 1, that
        // onFieldChange handles.
        super(component, root, 2, (Guideline) bindings[25], (Button) bindings[51], (TextView) bindings[30], (Group) bindings[27], (TextView) bindings[29], (TextView) bindings[28], (TextView) bindings[53], (Button) bindings[20], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (Group) bindings[34], (Button) bindings[24], (Guideline) bindings[26], (LinearLayout) bindings[50], (Barrier) bindings[52], (Group) bindings[33], (ImageView) bindings[14], (ImageView) bindings[12], (ImageView) bindings[6], (ImageView) bindings[11], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[16], (ImageView) bindings[9], (ImageView) bindings[10], (ImageView) bindings[15], (ImageView) bindings[13], (ImageView) bindings[17], (TextView) bindings[32], (Button) bindings[18], (FrameLayout) bindings[4], (PlanDetailBindingBase) bindings[22], (Button) bindings[21], (TextView) bindings[31], (TextView) bindings[46], (TextView) bindings[44], (TextView) bindings[36], (TextView) bindings[42], (TextView) bindings[43], (TextView) bindings[37], (TextView) bindings[38], (TextView) bindings[39], (TextView) bindings[48], (TextView) bindings[40], (TextView) bindings[41], (TextView) bindings[47], (TextView) bindings[45], (TextView) bindings[49], (Button) bindings[19], (Group) bindings[35], (FrameLayout) bindings[5], (PlanDetailBindingBase) bindings[23]);

        this.secondaryButton.setTag(null);
        this.iconFirst.setTag(null);
        this.labelFirst.setTag(null);
        this.labelSecond.setTag(null);
        this.featureIcon1.setTag(null);
        this.featureIcon2.setTag(null);
        this.featureIcon3.setTag(null);
        this.featureIcon4.setTag(null);
        this.featureIcon5.setTag(null);
        this.featureIcon6.setTag(null);
        this.featureIcon7.setTag(null);
        this.featureIcon8.setTag(null);
        this.featureIcon9.setTag(null);
        this.featureIcon10.setTag(null);
        this.featureIcon11.setTag(null);
        this.featureIcon12.setTag(null);
        this.restoreButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressContainer.setTag(null);
        // The included card is a binding rather than a view, so it is registered as contained
        // instead of having its tag cleared.
        this.setContainedBinding(this.recyclerHolder);
        this.subscribeButton.setTag(null);
        this.termsButton.setTag(null);
        this.overlayContainer.setTag(null);
        this.setContainedBinding(this.viewModelHolder);
        this.setRootTag(root);

        // Source ids as wired in executeBindings: 1 belongs to the wrapper around the first plan
        // card, 2 to the wrapper around the trial card, and 3 to the subscribe button.
        this.secondaryPlanClickListener = new OnClickCallback(this, 2);
        this.primaryPlanClickListener = new OnClickCallback(this, 1);
        this.closeClickListener = new OnClickCallback(this, 3);

        // Replaces the initial -1 with the full-rebind bit and invalidates both cards, so the
        // first pass binds everything.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in either card also counts, so the screen is not reported settled while
        // a card still has work queued.
        if (recyclerHolder.hasPendingBindings()) {
            return true;
        }
        if (viewModelHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is 0x100, and every mask in executeBindings includes it, so one pass refreshes
            // all of this layout's views.
            dirtyFlags = 256L;
        }
        // Each card needs its own full rebind, because this layout's bit covers only the values it
        // pushes down to them.
        recyclerHolder.invalidateAll();
        viewModelHolder.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Returning true tells ViewDataBinding the change was handled, which makes it
                // request a rebind; unknown local ids return false.
                return onPrimaryPlanChanged((PlanDetailBindingBase) object, fieldId);
            case 1:
                return onSecondaryPlanChanged((PlanDetailBindingBase) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onPrimaryPlanChanged(PlanDetailBindingBase plan, int fieldId) {
        if (fieldId == PaywallBindingKeys.PLAN_CHANGED) {
            synchronized (this) {
                // No mask in executeBindings tests bit 0x1 (or 0x2 below). Setting it keeps
                // hasPendingBindings true and lets the next pass run the card's own bindings
                // through executeBindingsOn. Field ids other than PLAN_CHANGED return false.
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSecondaryPlanChanged(PlanDetailBindingBase plan, int fieldId) {
        if (fieldId == PaywallBindingKeys.PLAN_CHANGED) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both cards get the same owner as the screen, so anything they observe follows one
        // lifecycle.
        recyclerHolder.setLifecycleOwner(lifecycleOwner);
        viewModelHolder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Each known id goes to its setter with a cast, so a value of the wrong type throws
        // ClassCastException; an unknown id returns false.
        if (PaywallBindingKeys.PRICE_LABEL == variableId) {
            setPriceLabel((String) value);
        } else if (PaywallBindingKeys.TRIAL_PLAN == variableId) {
            setTrialPlan((PlanModel) value);
        } else if (PaywallBindingKeys.TRIAL_LABEL == variableId) {
            setTrialLabel((String) value);
        } else if (PaywallBindingKeys.VIEW_STATE == variableId) {
            setViewState((PaywallCallback) value);
        } else if (PaywallBindingKeys.PAYWALL_ITEM == variableId) {
            setPaywallItem((PaywallItem) value);
        } else if (PaywallBindingKeys.SELECTED_PLAN == variableId) {
            setPlan((PlanModel) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPriceLabel(String value) {
        this.mPriceLabel = value;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(PaywallBindingKeys.PRICE_LABEL);
        super.requestRebind();
    }

    @Override
    public void setTrialPlan(PlanModel value) {
        this.mTrialPlan = value;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(PaywallBindingKeys.TRIAL_PLAN);
        super.requestRebind();
    }

    @Override
    public void setTrialLabel(String value) {
        this.mTrialLabel = value;
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(PaywallBindingKeys.TRIAL_LABEL);
        super.requestRebind();
    }

    @Override
    public void setViewState(PaywallCallback value) {
        // No mask in executeBindings tests bit 0x20. The callback is read only when a click
        // arrives, so a new one takes effect on the next click without touching any view.
        this.mViewState = value;
        synchronized (this) {
            dirtyFlags |= 32L;
        }
        notifyPropertyChanged(PaywallBindingKeys.VIEW_STATE);
        super.requestRebind();
    }

    @Override
    public void setPaywallItem(PaywallItem value) {
        this.mPaywallItem = value;
        synchronized (this) {
            dirtyFlags |= 64L;
        }
        notifyPropertyChanged(PaywallBindingKeys.PAYWALL_ITEM);
        super.requestRebind();
    }

    @Override
    public void setPlan(PlanModel value) {
        this.mPlan = value;
        synchronized (this) {
            dirtyFlags |= 128L;
        }
        notifyPropertyChanged(PaywallBindingKeys.SELECTED_PLAN);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                PaywallCallback viewState = this.mViewState;
                PlanModel viewStateSelectedPlan = this.mPlan;
                boolean likelyViewStateNotNull = viewState != null;
                if (likelyViewStateNotNull) {
                    viewState.selectPlan(viewStateSelectedPlan);
                }
                break;
            }
            case 2: {
                PaywallCallback viewState = this.mViewState;
                PlanModel viewStateTrialPlan = this.mTrialPlan;
                boolean likelyViewStateNotNull = viewState != null;
                if (likelyViewStateNotNull) {
                    viewState.selectPlan(viewStateTrialPlan);
                }
                break;
            }
            case 3: {
                PaywallCallback viewState = this.mViewState;
                boolean likelyViewStateNotNull = viewState != null;
                if (likelyViewStateNotNull) {
                    // Id 3 comes from the subscribe button and starts the purchase without passing
                    // a plan; the callback decides which plan applies.
                    viewState.startPurchase();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long flags = 0L;
        String priceLabelText = null;
        PlanModel trialPlan = null;
        String trialLabelText = null;
        PaywallItem paywallItem = null;
        PlanModel selectedPlan = null;
        int trialPlanIconResId = 0;
        int trialPlanDarkColor = 0;
        String trialPlanTitle = null;
        String trialPlanDescription = null;
        int trialPlanPrimaryColor = 0;
        boolean hasSelectedPlan = false;
        boolean hasTrial = false;
        synchronized (this) {
            // Flags are snapshotted and cleared under the lock, so a setter firing mid-pass
            // re-marks its bit for a later pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        priceLabelText = this.mPriceLabel;
        trialPlan = this.mTrialPlan;
        trialLabelText = this.mTrialLabel;
        paywallItem = this.mPaywallItem;
        selectedPlan = this.mPlan;
        // Each mask joins one variable bit with the full bit 0x100: 0x108 is the trial plan, 0x140
        // the paywall item, 0x180 the selected plan, 0x104 the price label and 0x110 the trial
        // label.
        if ((flags & 0x108L) != 0) {
            hasTrial = trialPlan != null;
        }
        if ((flags & 0x140L) != 0) {
            // With a null item the icon id and both colours stay 0 and the texts stay null, and
            // these defaults are still pushed to the views below.
            if (paywallItem != null) {
                trialPlanIconResId = paywallItem.getIconResId();
                trialPlanDarkColor = paywallItem.getDarkColorId();
                trialPlanTitle = paywallItem.getTitle();
                trialPlanDescription = paywallItem.getDescription();
                trialPlanPrimaryColor = paywallItem.getPrimaryColor();
            }
        }
        if ((flags & 0x180L) != 0) {
            hasSelectedPlan = selectedPlan != null;
        }
        if ((flags & 0x140L) != 0) {
            // setTextColor takes the item's primary colour as a colour value for the secondary,
            // restore and terms buttons; the dark colour id tints all twelve feature icons.
            secondaryButton.setTextColor(trialPlanPrimaryColor);
            CategoryIconBinder.setImageRes(iconFirst, trialPlanIconResId);
            TextViewBindingAdapter.setText(labelFirst, trialPlanDescription);
            TextViewBindingAdapter.setText(labelSecond, trialPlanTitle);
            CategoryIconBinder.setTintColorRes(featureIcon1, trialPlanDarkColor);
            CategoryIconBinder.setTintColorRes(featureIcon2, trialPlanDarkColor);
            CategoryIconBinder.setTintColorRes(featureIcon3, trialPlanDarkColor);
            CategoryIconBinder.setTintColorRes(featureIcon4, trialPlanDarkColor);
            CategoryIconBinder.setTintColorRes(featureIcon5, trialPlanDarkColor);
            CategoryIconBinder.setTintColorRes(featureIcon6, trialPlanDarkColor);
            CategoryIconBinder.setTintColorRes(featureIcon7, trialPlanDarkColor);
            CategoryIconBinder.setTintColorRes(featureIcon8, trialPlanDarkColor);
            CategoryIconBinder.setTintColorRes(featureIcon9, trialPlanDarkColor);
            CategoryIconBinder.setTintColorRes(featureIcon10, trialPlanDarkColor);
            CategoryIconBinder.setTintColorRes(featureIcon11, trialPlanDarkColor);
            CategoryIconBinder.setTintColorRes(featureIcon12, trialPlanDarkColor);
            restoreButton.setTextColor(trialPlanPrimaryColor);
            termsButton.setTextColor(trialPlanPrimaryColor);
            // setBackgroundTintList exists only from API 21, so on older builds the subscribe
            // button is left untinted.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                subscribeButton.setBackgroundTintList(Converters.convertColorToColorStateList(trialPlanPrimaryColor));
            }
        }
        // Click listeners and the trial card's selected flag never change after construction, so
        // they are set only on a full rebind.
        if ((flags & 0x100) != 0) {
            progressContainer.setOnClickListener(primaryPlanClickListener);
            subscribeButton.setOnClickListener(closeClickListener);
            overlayContainer.setOnClickListener(secondaryPlanClickListener);
            // The trial card is marked selected; the first card's selected flag is not set here.
            viewModelHolder.setSelected(true);
        }
        if ((flags & 0x180L) != 0) {
            // The wrapper's visibility follows whether a selected plan is set, and the plan itself
            // goes into the first card.
            ViewBinder.setVisible(progressContainer, hasSelectedPlan);
            recyclerHolder.setPlanItem(selectedPlan);
        }
        if ((flags & 0x104L) != 0) {
            // The price label becomes the first card's description text.
            recyclerHolder.setDescription(priceLabelText);
        }
        if ((flags & 0x108L) != 0) {
            // The trial wrapper's visibility follows whether a trial plan is set; the trial plan
            // and its label feed the second card.
            ViewBinder.setVisible(overlayContainer, hasTrial);
            viewModelHolder.setPlanItem(trialPlan);
        }
        if ((flags & 0x110L) != 0) {
            viewModelHolder.setDescription(trialLabelText);
        }

        // Runs both cards' pending bindings in this same pass, so the values pushed above appear
        // together with this layout's updates instead of waiting for the cards' own scheduled
        // rebinds.
        ViewDataBinding.executeBindingsOn(recyclerHolder);
        ViewDataBinding.executeBindingsOn(viewModelHolder);
    }
}
