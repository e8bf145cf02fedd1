/*
 * Maps this module's data-binding layouts to their binding classes. getDataBinder turns a layout
 * id into a small internal index through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's
 * tag against that layout's expected tag and builds the matching binding. getLayoutId goes the
 * other way, from tag to layout id, and convertBrIdToString names binding variable ids.
 * collectDependencies lists the mappers of other modules, which the data-binding library consults
 * for layouts this one does not handle.
 */
package jp.ralralia.category;

import app.category.ColorRes;

import app.databinding3.CategoryItemBindingImpl;
import app.databinding3.ImageBindingImpl;
import app.databinding3.ItemBindingImpl;
import app.databinding3.ListFragmentBindingImpl;
import app.databinding3.MainBindingImpl;
import app.databinding3.RecyclerViewBindingImpl;
import categorybinding.RowCategoryBindingImpl;
import categorybinding.RowCategoryExpandableBindingImpl;
import categorybinding.RowChildCategoryBindingImpl;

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
   * Internal indices start at 1 because SparseIntArray.get returns 0 for a missing key. That lets
   * 0 mean a layout this mapper does not know.
   */
  private static final int LAYOUT_FRAGMENTCATEGORYICONS = 1;

  private static final int LAYOUT_FRAGMENTCUSTOMCATEGORY = 2;

  private static final int LAYOUT_FRAGMENTPARENTCATEGORIES = 3;

  private static final int LAYOUT_FRAGMENTSELECTCATEGORY = 4;

  private static final int LAYOUT_ITEMCATEGORYICON = 5;

  private static final int LAYOUT_ITEMFREQUENTCATEGORY = 6;

  private static final int LAYOUT_ROWCATEGORY = 7;

  private static final int LAYOUT_ROWCATEGORYEXPANDABLE = 8;

  private static final int LAYOUT_ROWCHILDCATEGORY = 9;

  /**
   * Keys are the layout ids taken from ColorRes, and values are the internal indices above. There
   * are nine entries, one per layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(ColorRes.fragment_category_icons, LAYOUT_FRAGMENTCATEGORYICONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ColorRes.fragment_custom_category, LAYOUT_FRAGMENTCUSTOMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ColorRes.fragment_parent_categories, LAYOUT_FRAGMENTPARENTCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ColorRes.fragment_select_category, LAYOUT_FRAGMENTSELECTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ColorRes.item_category_icon, LAYOUT_ITEMCATEGORYICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ColorRes.item_frequent_category, LAYOUT_ITEMFREQUENTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ColorRes.row_category, LAYOUT_ROWCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ColorRes.row_category_expandable, LAYOUT_ROWCATEGORYEXPANDABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ColorRes.row_child_category, LAYOUT_ROWCHILDCATEGORY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: ColorRes.row_category looks up 7, while an unknown layout id gives 0 and falls
    // through to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is checked before the switch, so an untagged root view throws even for a known
      // layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its exact tag ending in _0 and throws otherwise. For example, index
      // 7 needs "layout/row_category_0" to build a RowCategoryBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCATEGORYICONS: {
          if ("layout/fragment_category_icons_0".equals(tag)) {
            return new RecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category_icons is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMCATEGORY: {
          if ("layout/fragment_custom_category_0".equals(tag)) {
            return new CategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_custom_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPARENTCATEGORIES: {
          if ("layout/fragment_parent_categories_0".equals(tag)) {
            return new ListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_parent_categories is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTCATEGORY: {
          if ("layout/fragment_select_category_0".equals(tag)) {
            return new MainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORYICON: {
          if ("layout/item_category_icon_0".equals(tag)) {
            return new ImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFREQUENTCATEGORY: {
          if ("layout/item_frequent_category_0".equals(tag)) {
            return new ItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_frequent_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCATEGORY: {
          if ("layout/row_category_0".equals(tag)) {
            return new RowCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCATEGORYEXPANDABLE: {
          if ("layout/row_category_expandable_0".equals(tag)) {
            return new RowCategoryExpandableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_category_expandable is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCHILDCATEGORY: {
          if ("layout/row_child_category_0".equals(tag)) {
            return new RowChildCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_child_category is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids outside the lookup, because every case either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array has no first view whose tag could be read, so it returns null at once.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. A missing tag on a known layout throws, every other
      // path returns null, and no multi-view binding is built here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag absent from the map.
    if (tag == null) {
      return 0;
    }
    // Reverses the switch above: "layout/row_category_0" yields ColorRes.row_category. The null
    // check avoids unboxing an absent key.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for ids outside 0 to 6, so callers receive null for unknown
    // variables.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added, and the list keeps the order in which they
    // are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jp.ralralia.core.DataBinderMapperImpl());
    result.add(new jp.ralralia.core.bindings.DataBinderMapperImpl());
    result.add(new jp.ralralia.moneytreex.databinding.DataBinderMapperImpl());
    result.add(new jp.ralralia.resources.DataBinderMapperImpl());
    return result;
  }

  private abstract static class InnerLayoutIdLookup {
    /**
     * Kept in a holder class so the tag map is built on first use of getLayoutId rather than when
     * the outer class loads.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/fragment_category_icons_0", ColorRes.fragment_category_icons);
      sKeys.put("layout/fragment_custom_category_0", ColorRes.fragment_custom_category);
      sKeys.put("layout/fragment_parent_categories_0", ColorRes.fragment_parent_categories);
      sKeys.put("layout/fragment_select_category_0", ColorRes.fragment_select_category);
      sKeys.put("layout/item_category_icon_0", ColorRes.item_category_icon);
      sKeys.put("layout/item_frequent_category_0", ColorRes.item_frequent_category);
      sKeys.put("layout/row_category_0", ColorRes.row_category);
      sKeys.put("layout/row_category_expandable_0", ColorRes.row_category_expandable);
      sKeys.put("layout/row_child_category_0", ColorRes.row_child_category);
    }
  }

  private abstract static class InnerBrLookup {
    /**
     * Built on first use of convertBrIdToString, like the tag map. Its ids run from 0 to 6 with no
     * gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "category");
      sKeys.put(2, "email");
      sKeys.put(3, "nextUpdateText");
      sKeys.put(4, "statusText");
      sKeys.put(5, "textColor");
      sKeys.put(6, "viewModel");
    }
  }
}
