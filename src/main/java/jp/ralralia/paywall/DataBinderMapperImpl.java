/*
 * Data binding mapper for the paywall module. It turns a layout resource id and the root view's
 * tag into the matching binding class. It also looks up layout ids from tag strings and binding
 * variable names from their numeric ids, and lists the mappers of the modules it depends on.
 * Layout ids go through INTERNAL_LAYOUT_ID_LOOKUP to small local constants, and each case checks
 * the exact tag before building a binding.
 */
package jp.ralralia.paywall;

import app.paywall.PaywallLayoutIds;

import app.databinding.paywall.RecyclerBindingImpl;
import app.databinding.paywall.PaywallLayoutBinding;
import app.databinding.paywall.PlanDetailBinding;
import app.databinding.paywall.PaywallActionBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not one of this module's layouts".
   */
  private static final int LAYOUT_PAYWALLFEATURES = 1;

  private static final int LAYOUT_PAYWALLMAIN = 2;

  private static final int LAYOUT_PAYWALLPLAN = 3;

  private static final int LAYOUT_ROWFEATURE = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(PaywallLayoutIds.paywallFeatures, LAYOUT_PAYWALLFEATURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(PaywallLayoutIds.paywallMain, LAYOUT_PAYWALLMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(PaywallLayoutIds.paywallPlan, LAYOUT_PAYWALLPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(PaywallLayoutIds.rowFeature, LAYOUT_ROWFEATURE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layout from another module maps to 0, fails the test below and returns null, which tells
    // the caller this mapper does not handle it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag is treated as a hard error, not passed on.
        throw new RuntimeException("view must have a tag");
      }
      // Example: paywallMain maps to 2, and a root tagged "layout/paywall_main_0" yields a
      // PaywallLayoutBinding; any other tag, such as a different variant suffix, throws
      // IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_PAYWALLFEATURES: {
          if("layout/paywall_features_0".equals(tag)) {
            return new RecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for paywall_features is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYWALLMAIN: {
          if("layout/paywall_main_0".equals(tag)) {
            return new PaywallLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for paywall_main is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYWALLPLAN: {
          if("layout/paywall_plan_0".equals(tag)) {
            return new PlanDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for paywall_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWFEATURE: {
          if("layout/row_feature_0".equals(tag)) {
            return new PaywallActionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_feature is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; for a known layout with a tagged view, or for an
      // unknown layout, the method returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse of the tag check: "layout/paywall_plan_0" gives PaywallLayoutIds.paywallPlan, and a
    // null or unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 19.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity matches the six mappers added; each call builds new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jp.ralralia.core.DataBinderMapperImpl());
    result.add(new jp.ralralia.core.bindings.DataBinderMapperImpl());
    result.add(new jp.ralralia.moneytreex.databinding.DataBinderMapperImpl());
    result.add(new jp.ralralia.offers.DataBinderMapperImpl());
    result.add(new jp.ralralia.resources.DataBinderMapperImpl());
    return result;
  }

  private abstract static class InnerBrLookup {
    /**
     * Index 0 is "_all", and ids 1 to 19 follow the names in alphabetical order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "email");
      sKeys.put(3, "feature");
      sKeys.put(4, "handler");
      sKeys.put(5, "isYearlyByDefault");
      sKeys.put(6, "message");
      sKeys.put(7, "monthly");
      sKeys.put(8, "monthlySubTitle");
      sKeys.put(9, "nextUpdateText");
      sKeys.put(10, "onLearnMoreClicked");
      sKeys.put(11, "plan");
      sKeys.put(12, "progress");
      sKeys.put(13, "selected");
      sKeys.put(14, "statusText");
      sKeys.put(15, "subTitle");
      sKeys.put(16, "textColor");
      sKeys.put(17, "viewModel");
      sKeys.put(18, "yearly");
      sKeys.put(19, "yearlySubTitle");
    }
  }

  private abstract static class InnerLayoutIdLookup {
    /**
     * Holds the same four tags that getDataBinder checks, each with its layout id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/paywall_features_0", PaywallLayoutIds.paywallFeatures);
      sKeys.put("layout/paywall_main_0", PaywallLayoutIds.paywallMain);
      sKeys.put("layout/paywall_plan_0", PaywallLayoutIds.paywallPlan);
      sKeys.put("layout/row_feature_0", PaywallLayoutIds.rowFeature);
    }
  }
}
