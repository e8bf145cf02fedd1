/*
 * Maps three layouts from this package's LayoutIds to their binding classes, and serves BR-name
 * and tag-to-id lookups. getDataBinder first turns the layout id into a local case number through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then requires the root view's tag to equal that layout's tag
 * string, and unknown ids give null. LayoutTagMap holds the same tags in the reverse direction,
 * and BrNameMap lists eight BR ids.
 */
package jp.ralralia.core.legacy;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.DetailLayoutBinding;
import app.ui.binding.SimpleLayoutBinding;
import app.ui.binding.ViewModelItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers start at 1; 0 is what SparseIntArray.get returns for ids not in the table.
   */
  private static final int LAYOUT_BASELISTVIEWEMPTYROOMFOOTER = 1;

  private static final int LAYOUT_LISTVIEWSECTIONHEADER = 2;

  private static final int LAYOUT_MODALPROGRESSVIEW = 3;

  /**
   * Capacity 3, one entry per layout; the static block fills it when the class loads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.baseListViewEmptyRoomFooterLayout, LAYOUT_BASELISTVIEWEMPTYROOMFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.listViewSectionHeaderLayout, LAYOUT_LISTVIEWSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.modalProgressViewLayout, LAYOUT_MODALPROGRESSVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: an id from another module looks up to 0, skips this block and returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout id on an untagged view fails here instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BASELISTVIEWEMPTYROOMFOOTER: {
          // Each case accepts only its exact tag string. A different tag on a known layout id
          // throws IllegalArgumentException carrying the received tag.
          if("layout/base_list_view_empty_room_footer_0".equals(tag)) {
            return new SimpleLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for base_list_view_empty_room_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTVIEWSECTIONHEADER: {
          if("layout/listview_section_header_0".equals(tag)) {
            return new DetailLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for listview_section_header is invalid. Received: " + tag);
        }
        case  LAYOUT_MODALPROGRESSVIEW: {
          if("layout/modal_progress_view_0".equals(tag)) {
            return new ViewModelItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for modal_progress_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checked first so that views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Empty switch: known ids reach the null return after the tag check.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Unlike the other mappers, this one also depends on the jp.ralralia.core mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jp.ralralia.core.DataBinderMapperImpl());
    result.add(new jp.ralralia.resources.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 7 give names; any other id gives null.
    String tmpBrId = BrNameMap.names.get(localId);
    return tmpBrId;
  }

  @Override
  public int getLayoutId(String key) {
    if (key == null) {
      return 0;
    }
    // A missing key and a null key both give 0.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(key);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
    * BR id to property name map.
    */
  private static abstract class BrNameMap {
    /**
     * Indexed by BR id 0 to 7, with '_all' at 0.
     */
    static final SparseArray<String> names = new SparseArray<>(8);
    static {
      names.put(0, "_all");
    names.put(1, "data");
    names.put(2, "email");
    names.put(3, "message");
    names.put(4, "nextUpdateText");
    names.put(5, "progress");
    names.put(6, "statusText");
    names.put(7, "textColor");
    }
  }

  /**
    * Layout tag to layout id map.
    */
  private static abstract class LayoutTagMap {
    /**
     * Keys match the tag strings checked in getDataBinder, so getLayoutId reverses that check.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(3);
    static {
      tagToLayoutId.put("layout/base_list_view_empty_room_footer_0", LayoutIds.baseListViewEmptyRoomFooterLayout);
    tagToLayoutId.put("layout/listview_section_header_0", LayoutIds.listViewSectionHeaderLayout);
    tagToLayoutId.put("layout/modal_progress_view_0", LayoutIds.modalProgressViewLayout);
    }
  }
}
