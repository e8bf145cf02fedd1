/*
 * Turns inflated views into data-binding objects for four onboarding layouts. A layout id is first
 * translated through layoutIds to a local case number from 1 to 4. The view's tag must then equal
 * the expected layout string, and the matching binding class is constructed. getLayoutId performs
 * the reverse lookup from tag to layout id, convertBrIdToString names the nine binding-property
 * ids, and collectDependencies lists four further mappers.
 */
package jp.ralralia.onboarding;

import app.databinding2.CategoryFragmentBindingImpl;
import app.databinding2.PincodeBinding;
import app.databinding2.RegistrationFragmentBinding;
import app.databinding2.WelcomeFragmentBinding;
import app.lifecycle.LayoutIds;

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
   * Values 1 to 4 are the case numbers used by getDataBinder's switch. An unknown layout id yields
   * SparseIntArray's default 0, which matches no case and leads to a null result.
   */
  private static final SparseIntArray layoutIds;

  static {
    int tmpVal = 4;
    layoutIds = new SparseIntArray(tmpVal);
    layoutIds.put(LayoutIds.FRAGMENT_LOGIN, 1);
    layoutIds.put(LayoutIds.FRAGMENT_REGISTRATION, 2);
    layoutIds.put(LayoutIds.FRAGMENT_WELCOME, 3);
    layoutIds.put(LayoutIds.PINCODE, 4);
  }

  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A mapped layout whose view has no tag is treated as an error, not as a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Local ids are the values stored in layoutIds above
      switch(localizedLayoutId) {
        case 1: {
          // equals is called on the string literal, so a tag of another type, or any other string,
          // fails the match and reaches the throw.
          if ("layout/fragment_login_0".equals(tag)) {
            return new CategoryFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/fragment_registration_0".equals(tag)) {
            return new RegistrationFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration is invalid. Received: " + tag);
        }
        case 3: {
          // Example: LayoutIds.FRAGMENT_WELCOME maps to case 3, and a view tagged
          // "layout/fragment_welcome_0" yields a WelcomeFragmentBinding. Any other tag throws
          // IllegalArgumentException.
          if ("layout/fragment_welcome_0".equals(tag)) {
            return new WelcomeFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/pincode_0".equals(tag)) {
            return new PincodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pincode is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. After that check, this overload returns null for
      // every layout id.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // New mapper instances are created on every call, in the order listed.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jp.ralralia.core.DataBinderMapperImpl());
    result.add(new jp.ralralia.core.legacy.DataBinderMapperImpl());
    result.add(new jp.ralralia.resources.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Names exist for ids 0 to 8. Any other id gives null.
    String tmpVal = BrIdLookup.brIdNames.get(localId);
    return tmpVal;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag maps to 0, the same value returned for a null tag.
    Integer tmpVal = LayoutIdLookup.layoutIdMap.get(tag);
    int layoutId = tmpVal != null ? tmpVal : 0;
    return layoutId;
  }

  private static class BrIdLookup {

    static final SparseArray<String> brIdNames;

    static {
      brIdNames = new SparseArray<String>(9);

      brIdNames.put(0, "_all");
      brIdNames.put(1, "data");
      brIdNames.put(2, "email");
      brIdNames.put(3, "message");
      brIdNames.put(4, "nextUpdateText");
      brIdNames.put(5, "progress");
      brIdNames.put(6, "statusText");
      brIdNames.put(7, "textColor");
      brIdNames.put(8, "viewModel");
    }
  }

  /**
   * The tag strings here must match the ones tested in getDataBinder's switch. Otherwise a tag
   * that getLayoutId resolves would throw when binding is attempted.
   */
  private static class LayoutIdLookup {

    static final HashMap<String, Integer> layoutIdMap;

    static {
      layoutIdMap = new HashMap<String, Integer>(4);

      layoutIdMap.put("layout/fragment_login_0", LayoutIds.FRAGMENT_LOGIN);
      layoutIdMap.put("layout/fragment_registration_0", LayoutIds.FRAGMENT_REGISTRATION);
      layoutIdMap.put("layout/fragment_welcome_0", LayoutIds.FRAGMENT_WELCOME);
      layoutIdMap.put("layout/pincode_0", LayoutIds.PINCODE);
    }
  }
}
