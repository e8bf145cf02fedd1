/*
 * Maps the chart module's two data-binding layouts to their binding classes. getDataBinder turns a
 * layout ID into a small local code through a sparse table, then checks the root view's tag before
 * building ActivityChartBindingImpl or FragmentChartBindingImpl. getLayoutId maps a tag back to an
 * ID, convertBrIdToString names binding variable IDs, and collectDependencies lists other modules'
 * mappers so data binding can consult them as well.
 */
package jp.ralralia.chart;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.ActivityChartBindingImpl;
import databinding.FragmentChartBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the layout
   * is not one of this module's.
   */
  private static final int LAYOUT_ACTIVITYCHART = 1;

  private static final int LAYOUT_FRAGMENTCHART = 2;

  /**
   * Filled once from ChartLayoutIds in the static block, so later reassignments of those fields
   * are not seen here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(ChartLayoutIds.activityChartLayout, LAYOUT_ACTIVITYCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ChartLayoutIds.fragmentChartLayout, LAYOUT_FRAGMENTCHART);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: fragmentChartLayout maps to 2 and reaches the second case; an unknown ID yields 0,
    // skips the block, and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // A null tag has already thrown RuntimeException; a tag that does not match the expected one
      // throws IllegalArgumentException naming the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHART: {
          if ("layout/activity_chart_0".equals(tag)) {
            return new ActivityChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHART: {
          if ("layout/fragment_chart_0".equals(tag)) {
            return new FragmentChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chart is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // With several root views, only the first view's tag is checked for null; no binding is built,
    // so the result is null unless that check throws.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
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
    // A null or unknown tag gives 0; "layout/fragment_chart_0" gives the value fragmentChartLayout
    // held when LayoutTagMap was initialized.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Yields null for any ID outside 0 to 19, since SparseArray.get returns null for missing keys.
    String tmpVal = BrIdMap.idToBrName.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds new mapper instances, in a list sized for the five that are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jp.ralralia.core.DataBinderMapperImpl());
    result.add(new jp.ralralia.core.bindings.DataBinderMapperImpl());
    result.add(new jp.ralralia.paywall.DataBinderMapperImpl());
    result.add(new jp.ralralia.resources.DataBinderMapperImpl());
    return result;
  }

  private static class BrIdMap {
    static final SparseArray<String> idToBrName = new SparseArray<String>(20);

    static {
      idToBrName.put(0, "_all");
      idToBrName.put(1, "data");
      idToBrName.put(2, "email");
      idToBrName.put(3, "feature");
      idToBrName.put(4, "handler");
      idToBrName.put(5, "isYearlyByDefault");
      idToBrName.put(6, "message");
      idToBrName.put(7, "monthly");
      idToBrName.put(8, "monthlySubTitle");
      idToBrName.put(9, "nextUpdateText");
      idToBrName.put(10, "onLearnMoreClicked");
      idToBrName.put(11, "plan");
      idToBrName.put(12, "progress");
      idToBrName.put(13, "selected");
      idToBrName.put(14, "statusText");
      idToBrName.put(15, "subTitle");
      idToBrName.put(16, "textColor");
      idToBrName.put(17, "viewModel");
      idToBrName.put(18, "yearly");
      idToBrName.put(19, "yearlySubTitle");
    }
  }

  private static class LayoutTagMap {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(2);

    static {
      tagToLayoutId.put("layout/activity_chart_0", ChartLayoutIds.activityChartLayout);
      tagToLayoutId.put("layout/fragment_chart_0", ChartLayoutIds.fragmentChartLayout);
    }
  }
}
