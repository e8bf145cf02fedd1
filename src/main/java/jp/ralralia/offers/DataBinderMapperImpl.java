/*
 * Resolves data-binding objects for this module's layouts, but its layout table is empty, so both
 * getDataBinder overloads return null for every layout id and getLayoutId returns 0 for every tag.
 * The actual binding work falls to the three mappers returned by collectDependencies.
 * convertBrIdToString maps the five binding-property ids 0 to 4 to their names.
 */
package jp.ralralia.offers;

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
   * Maps a layout id to a local case number. Nothing is ever stored, so get returns its default 0
   * for every key and the tag checks below never run.
   */
  private static final SparseIntArray layoutIds;

  static {
    int tmpVal = 0;
    layoutIds = new SparseIntArray(tmpVal);
  }

  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list of new mapper instances is built on every call. The capacity 3 matches the
    // three adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jp.ralralia.moneytreex.databinding.DataBinderMapperImpl());
    result.add(new jp.ralralia.resources.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 4.
    String tmpVal = BrIdLookup.brIdNames.get(localId);
    return tmpVal;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIdMap.get(tag);
    int layoutId = tmpVal != null ? tmpVal : 0;
    return layoutId;
  }

  /**
   * Nested so the table is filled only when convertBrIdToString first touches it, by Java class
   * initialization.
   */
  private static class BrIdLookup {

    static final SparseArray<String> brIdNames;

    static {
      brIdNames = new SparseArray<String>(5);

      brIdNames.put(0, "_all");
      brIdNames.put(1, "email");
      brIdNames.put(2, "nextUpdateText");
      brIdNames.put(3, "statusText");
      brIdNames.put(4, "textColor");
    }
  }

  /**
   * Left empty, so getLayoutId cannot resolve any tag to a nonzero id.
   */
  private static class LayoutIdLookup {

    static final HashMap<String, Integer> layoutIdMap;

    static {
      layoutIdMap = new HashMap<String, Integer>(0);

    }
  }
}
