/*
 * Maps nine layout ids and their root-view tag strings to concrete data-binding classes, and maps
 * binding variable ids to their names. layoutCodes turns a layout id into a local code from 1 to
 * 9, and getDataBinder switches on that code. Before constructing a binding it checks that the
 * view's tag matches the exact expected string. LayoutTags serves the reverse lookup from tag to
 * layout id for getLayoutId, and BrNames serves convertBrIdToString. collectDependencies returns
 * the further mappers that the data-binding library also consults.
 */
package jp.ralralia.notification;

import app.fragment.LayoutIds;

import app.binding.BalanceBinding;
import app.binding.DetailInfoBindingImpl;
import app.binding.EmptyRecyclerBinding;
import app.binding.ItemSummaryDetailBinding;
import app.binding.ReceiptDetailBinding;
import app.binding.RequestNotificationBinding;
import app.binding.TextToggleBinding;
import app.binding.TransactionDetailBinding;
import app.binding.NotificationSettingsBinding;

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
   * Local codes run from 1 to 9, and 0 is reserved for "not handled here" because
   * SparseIntArray.get returns 0 for a missing key.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(9);

  static {
    layoutCodes.put(LayoutIds.layoutFirst, 1);
    layoutCodes.put(LayoutIds.layoutSecond, 2);
    layoutCodes.put(LayoutIds.layoutThird, 3);
    layoutCodes.put(LayoutIds.layoutFourth, 4);
    layoutCodes.put(LayoutIds.layoutFifth, 5);
    layoutCodes.put(LayoutIds.layoutSixth, 6);
    layoutCodes.put(LayoutIds.layoutSeventh, 7);
    layoutCodes.put(LayoutIds.layoutEighth, 8);
    layoutCodes.put(LayoutIds.layoutNinth, 9);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that was never registered yields 0. The block is then skipped and null is
    // returned, leaving the layout to the other mappers.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag cannot be matched against any layout string, so it fails with a
      // RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch, but none is needed, because layoutCodes stores only the codes
      // 1 to 9.
      switch(localizedLayoutId) {
        case  1: {
          // The tag must equal this exact string. For example, if code 1 arrives with some other
          // tag, an IllegalArgumentException naming the received tag is thrown instead of falling
          // through to null.
          if("layout/fragment_category_updates_0".equals(tag)) {
            return new BalanceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category_updates is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/fragment_edit_notification_preference_0".equals(tag)) {
            return new NotificationSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_notification_preference is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/fragment_notification_matched_receipt_0".equals(tag)) {
            return new EmptyRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_matched_receipt is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/row_notification_list_0".equals(tag)) {
            return new DetailInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_notification_list is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/row_notification_list_section_0".equals(tag)) {
            return new TextToggleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_notification_list_section is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/row_notification_receipt_0".equals(tag)) {
            return new ReceiptDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_notification_receipt is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/row_notification_request_review_0".equals(tag)) {
            return new RequestNotificationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_notification_request_review is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/row_notification_settings_0".equals(tag)) {
            return new ItemSummaryDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_notification_settings is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/row_transaction_category_update_0".equals(tag)) {
            return new TransactionDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_transaction_category_update is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and empty checks return early, before views[0] is read, which would otherwise
    // throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A missing tag throws, and in every other case null
      // is returned.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list with seven fresh mapper instances on every call. The capacity matches that
    // count.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jp.ralralia.core.DataBinderMapperImpl());
    result.add(new jp.ralralia.core.bindings.DataBinderMapperImpl());
    result.add(new jp.ralralia.core.legacy.DataBinderMapperImpl());
    result.add(new jp.ralralia.moneytreex.databinding.DataBinderMapperImpl());
    result.add(new jp.ralralia.receipt.DataBinderMapperImpl());
    result.add(new jp.ralralia.resources.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as any tag that LayoutTags does not contain.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTags.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 22.
    String tmpVal = BrNames.brIdToName.get(localId);
    return tmpVal;
  }

  /**
   * Holds only static data in a nested class, so the map is built when the class is first accessed
   * rather than when DataBinderMapperImpl loads.
   */
  private abstract static class BrNames {
    static final SparseArray<String> brIdToName = new SparseArray<String>(23);

    static {
      brIdToName.put(0, "_all");
      brIdToName.put(1, "canOpenTransaction");
      brIdToName.put(2, "currency");
      brIdToName.put(3, "data");
      brIdToName.put(4, "doesPickForTransaction");
      brIdToName.put(5, "email");
      brIdToName.put(6, "handler");
      brIdToName.put(7, "isAvailableZensaRenOption");
      brIdToName.put(8, "isCheckable");
      brIdToName.put(9, "isRecent");
      brIdToName.put(10, "message");
      brIdToName.put(11, "nextUpdateText");
      brIdToName.put(12, "notification");
      brIdToName.put(13, "numberOfItems");
      brIdToName.put(14, "preference");
      brIdToName.put(15, "progress");
      brIdToName.put(16, "state");
      brIdToName.put(17, "statusText");
      brIdToName.put(18, "textColor");
      brIdToName.put(19, "transaction");
      brIdToName.put(20, "upload");
      brIdToName.put(21, "viewMode");
      brIdToName.put(22, "viewModel");
    }
  }

  /**
   * Mirrors the layoutCodes entries and the switch strings in reverse. Adding a layout means
   * updating all three places together, or getLayoutId and getDataBinder disagree.
   */
  private abstract static class LayoutTags {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(9);

    static {
      tagToLayoutId.put("layout/fragment_category_updates_0", LayoutIds.layoutFirst);
      tagToLayoutId.put("layout/fragment_edit_notification_preference_0", LayoutIds.layoutSecond);
      tagToLayoutId.put("layout/fragment_notification_matched_receipt_0", LayoutIds.layoutThird);
      tagToLayoutId.put("layout/row_notification_list_0", LayoutIds.layoutFourth);
      tagToLayoutId.put("layout/row_notification_list_section_0", LayoutIds.layoutFifth);
      tagToLayoutId.put("layout/row_notification_receipt_0", LayoutIds.layoutSixth);
      tagToLayoutId.put("layout/row_notification_request_review_0", LayoutIds.layoutSeventh);
      tagToLayoutId.put("layout/row_notification_settings_0", LayoutIds.layoutEighth);
      tagToLayoutId.put("layout/row_transaction_category_update_0", LayoutIds.layoutNinth);
    }
  }
}
