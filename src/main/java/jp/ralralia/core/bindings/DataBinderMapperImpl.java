/*
 * Implements the binding mapper contract with no layouts of its own. Both lookup tables stay
 * empty, so every getDataBinder call returns null and getLayoutId returns 0. BR names and the two
 * dependency mappers are still supplied.
 */
package jp.ralralia.core.bindings;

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
   * Never filled, so get returns 0 for every id and the tag checks below are never reached.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty input returns before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Each call builds new instances of both dependency mappers, in this order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jp.ralralia.resources.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 4 map to names; any other id gives null.
    String tmpBrId = BrNameMap.names.get(localId);
    return tmpBrId;
  }

  @Override
  public int getLayoutId(String key) {
    if (key == null) {
      return 0;
    }
    // The map is empty, so this returns 0 for every non-null key as well.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(key);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
    * BR id to property name map.
    */
  private static abstract class BrNameMap {
    /**
     * Indexed by BR id, with the '_all' entry at 0.
     */
    static final SparseArray<String> names = new SparseArray<>(5);
    static {
      names.put(0, "_all");
    names.put(1, "email");
    names.put(2, "nextUpdateText");
    names.put(3, "statusText");
    names.put(4, "textColor");
    }
  }

  /**
    * Layout tag to layout id map.
    */
  private static abstract class LayoutTagMap {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(0);
    static {
    }
  }
}
