/*
 * Resolves this module's two data-binding layouts to their binding classes and answers BR-id and
 * layout-tag lookups. getDataBinder turns a layout id into a local case number through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then requires the root view's tag to equal that layout's tag
 * string before it builds the binding. Ids not in the table give null, and collectDependencies
 * returns two further mappers.
 */
package jp.ralralia.core;

import corelayouts.LayoutIds;

import app.databinding.common.ConstraintBindingImpl;

import app.databinding.common.ToolbarBindingImpl;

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
   * Local case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * means the id is not handled here.
   */
  private static final int LAYOUT_COMMONAPPBARLAYOUT = 1;

  private static final int LAYOUT_ROWSECTIONHEADER = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.commonAppbarLayout, LAYOUT_COMMONAPPBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.rowSectionHeader, LAYOUT_ROWSECTIONHEADER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For an unknown layoutId this is 0, so the check below fails and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COMMONAPPBARLAYOUT: {
          // The tag must be exactly this layout's tag string; any other non-null tag on a known
          // layout id throws instead of returning null.
          if("layout/common_appbar_layout_0".equals(tag)) {
            return new ToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for common_appbar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSECTIONHEADER: {
          if("layout/row_section_header_0".equals(tag)) {
            return new ConstraintBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_section_header is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returning here keeps views[0] from being read on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so a known id still ends at null once the tag check passes.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jp.ralralia.resources.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Null for any id outside 0 to 4.
    String tmpBrId = BrNameMap.names.get(localId);
    return tmpBrId;
  }

  @Override
  public int getLayoutId(String key) {
    if (key == null) {
      return 0;
    }
    // A null key and an unknown tag both give 0, the same not-found value the lookup above uses.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(key);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
    * BR id to property name map.
    */
  private static abstract class BrNameMap {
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
    /**
     * Holds the same two tag strings that getDataBinder compares against.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(2);
    static {
      tagToLayoutId.put("layout/common_appbar_layout_0", LayoutIds.commonAppbarLayout);
    tagToLayoutId.put("layout/row_section_header_0", LayoutIds.rowSectionHeader);
    }
  }
}
