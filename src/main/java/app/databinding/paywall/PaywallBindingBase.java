/*
 * Declares the view fields and bound values of the paywall layout, and finds the binding of a view
 * inflated from it. The constructor receives every view already resolved by a subclass and stores
 * each in a public final field, so callers reach them without a lookup. The protected m-prefixed
 * fields back the abstract setters, which subclasses implement, and getPlan reads mPlan back. Both
 * bind overloads end in ViewDataBinding.bind with PaywallLayoutIds.paywall.
 */
package app.databinding.paywall;

import app.paywall.PaywallCallback;
import app.paywall.PaywallLayoutIds;

import app.billing.PlanModel;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PaywallBindingBase extends ViewDataBinding {
  /**
   * topGuideline and bottomGuideline are ConstraintLayout guidelines: invisible anchor lines that
   * other views constrain against, not content to fill.
   */
  public final Guideline topGuideline;

  public final Button primaryButton;

  public final TextView titleText;

  /**
   * ConstraintLayout Groups such as priceGroup, planGroup, contentGroup and loadingGroup set the
   * visibility of every view they reference at once. A visibility set directly on a member view
   * can be overridden by its group.
   */
  public final Group priceGroup;

  public final TextView priceText;

  public final TextView periodText;

  public final TextView trialText;

  public final Button secondaryButton;

  public final ImageView iconFirst;

  public final TextView labelFirst;

  public final TextView labelSecond;

  public final Group planGroup;

  public final Button closeButton;

  public final Guideline bottomGuideline;

  public final LinearLayout buttonRow;

  /**
   * A Barrier sits at the outermost edge of the views it references, so views constrained to it
   * move as those views grow or shrink.
   */
  public final Barrier barrier;

  public final Group contentGroup;

  public final ImageView featureIcon1;

  public final ImageView featureIcon2;

  public final ImageView featureIcon3;

  public final ImageView featureIcon4;

  public final ImageView featureIcon5;

  public final ImageView featureIcon6;

  public final ImageView featureIcon7;

  public final ImageView featureIcon8;

  public final ImageView featureIcon9;

  public final ImageView featureIcon10;

  public final ImageView featureIcon11;

  public final ImageView featureIcon12;

  public final TextView footerText;

  public final Button restoreButton;

  public final FrameLayout progressContainer;

  public final PlanDetailBindingBase recyclerHolder;

  public final Button subscribeButton;

  public final TextView infoText1;

  public final TextView infoText2;

  public final TextView infoText3;

  public final TextView infoText4;

  public final TextView infoText5;

  public final TextView infoText6;

  public final TextView infoText7;

  public final TextView infoText8;

  public final TextView infoText9;

  public final TextView infoText10;

  public final TextView infoText11;

  public final TextView infoText12;

  public final TextView infoText13;

  public final TextView infoText14;

  public final TextView infoText15;

  public final Button termsButton;

  public final Group loadingGroup;

  public final FrameLayout overlayContainer;

  public final PlanDetailBindingBase viewModelHolder;

  /**
   * Each of these is null until code in a subclass or this package assigns it, so getPlan can
   * return null and callers must allow for that.
   */
  protected jp.ralralia.paywall.PaywallItem mPaywallItem;

  protected PaywallCallback mViewState;

  protected PlanModel mPlan;

  protected PlanModel mTrialPlan;

  protected String mPriceLabel;

  protected String mTrialLabel;

  /**
   * The parameter order decides which view lands in which field. Many neighbouring parameters
   * share a type, so a subclass that passes two of them swapped still compiles and silently fills
   * the wrong fields.
   */
  protected PaywallBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline topGuideline, Button primaryButton, TextView titleText, Group priceGroup,
      TextView priceText, TextView periodText, TextView trialText, Button secondaryButton,
      ImageView iconFirst, TextView labelFirst, TextView labelSecond, Group planGroup,
      Button closeButton, Guideline bottomGuideline, LinearLayout buttonRow, Barrier barrier,
      Group contentGroup, ImageView featureIcon1, ImageView featureIcon2, ImageView featureIcon3,
      ImageView featureIcon4, ImageView featureIcon5, ImageView featureIcon6,
      ImageView featureIcon7, ImageView featureIcon8, ImageView featureIcon9,
      ImageView featureIcon10, ImageView featureIcon11, ImageView featureIcon12,
      TextView footerText, Button restoreButton, FrameLayout progressContainer,
      PlanDetailBindingBase recyclerHolder, Button subscribeButton, TextView infoText1,
      TextView infoText2, TextView infoText3, TextView infoText4, TextView infoText5,
      TextView infoText6, TextView infoText7, TextView infoText8, TextView infoText9,
      TextView infoText10, TextView infoText11, TextView infoText12, TextView infoText13,
      TextView infoText14, TextView infoText15, Button termsButton, Group loadingGroup,
      FrameLayout overlayContainer, PlanDetailBindingBase viewModelHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topGuideline = topGuideline;
    this.primaryButton = primaryButton;
    this.titleText = titleText;
    this.priceGroup = priceGroup;
    this.priceText = priceText;
    this.periodText = periodText;
    this.trialText = trialText;
    this.secondaryButton = secondaryButton;
    this.iconFirst = iconFirst;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.planGroup = planGroup;
    this.closeButton = closeButton;
    this.bottomGuideline = bottomGuideline;
    this.buttonRow = buttonRow;
    this.barrier = barrier;
    this.contentGroup = contentGroup;
    this.featureIcon1 = featureIcon1;
    this.featureIcon2 = featureIcon2;
    this.featureIcon3 = featureIcon3;
    this.featureIcon4 = featureIcon4;
    this.featureIcon5 = featureIcon5;
    this.featureIcon6 = featureIcon6;
    this.featureIcon7 = featureIcon7;
    this.featureIcon8 = featureIcon8;
    this.featureIcon9 = featureIcon9;
    this.featureIcon10 = featureIcon10;
    this.featureIcon11 = featureIcon11;
    this.featureIcon12 = featureIcon12;
    this.footerText = footerText;
    this.restoreButton = restoreButton;
    this.progressContainer = progressContainer;
    this.recyclerHolder = recyclerHolder;
    this.subscribeButton = subscribeButton;
    this.infoText1 = infoText1;
    this.infoText2 = infoText2;
    this.infoText3 = infoText3;
    this.infoText4 = infoText4;
    this.infoText5 = infoText5;
    this.infoText6 = infoText6;
    this.infoText7 = infoText7;
    this.infoText8 = infoText8;
    this.infoText9 = infoText9;
    this.infoText10 = infoText10;
    this.infoText11 = infoText11;
    this.infoText12 = infoText12;
    this.infoText13 = infoText13;
    this.infoText14 = infoText14;
    this.infoText15 = infoText15;
    this.termsButton = termsButton;
    this.loadingGroup = loadingGroup;
    this.overlayContainer = overlayContainer;
    this.viewModelHolder = viewModelHolder;
  }

  /**
   * Abstract: this class only declares the six setters and leaves storing the value and rebinding
   * to each subclass.
   */
  public abstract void setPaywallItem(jp.ralralia.paywall.PaywallItem paywallItem);

  public abstract void setViewState(PaywallCallback viewState);

  public abstract void setPlan(PlanModel plan);

  public PlanModel getPlan() {
    return mPlan;
  }

  public abstract void setTrialPlan(PlanModel trialPlan);

  public abstract void setPriceLabel(String priceLabel);

  public abstract void setTrialLabel(String trialLabel);

  /**
   * Uses DataBindingUtil's default component, which stays null unless the app installs one.
   */
  public static PaywallBindingBase bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PaywallBindingBase bind(View view,
      Object bindingComponent) {
    // ViewDataBinding.bind resolves the binding for this view under the paywall layout id, and the
    // cast assumes the result is a PaywallBindingBase. The view must therefore come from that
    // layout.
    return (PaywallBindingBase)bind(bindingComponent, view, PaywallLayoutIds.paywall);
  }
}
