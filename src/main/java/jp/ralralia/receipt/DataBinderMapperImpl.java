/*
 * Maps layout resource ids and their view tags to concrete ViewDataBinding classes for thirteen
 * receipt-related layouts. getDataBinder turns a layout id into a private code through
 * layoutCodeById, then checks that the root view's tag names that layout before constructing the
 * binding; unknown ids yield null. getLayoutId maps a tag back to a layout id, convertBrIdToString
 * maps a binding-variable index to its name, and collectDependencies supplies four further mappers
 * for layouts this one does not know. The two lookup tables and the switch must stay in step: a
 * layout added to one but not the others is either ignored or rejected.
 */
package jp.ralralia.receipt;

import app.upload.LayoutIds;

import app.databinding4.CameraPreviewBindingImpl;
import app.databinding4.CardActionBindingImpl;
import app.databinding4.CropActionsBindingImpl;
import app.databinding4.EmptyStateBindingImpl;
import app.databinding4.FourButtonBindingImpl;
import app.databinding4.HomePagerBindingImpl;
import app.databinding4.ListActionsBindingImpl;
import app.databinding4.ListScreenBindingImpl;
import app.databinding4.ReceiptImageBindingImpl;
import app.databinding4.ReceiptItemBinding;
import app.databinding4.ReceiptPageBindingImpl;
import app.databinding4.SquareImageItemBinding;
import app.databinding4.ThreeButtonBindingImpl;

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
   * Private codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats anything not above 0 as unknown.
   */
  private static final int LAYOUT_CAMERA = 1;

  private static final int LAYOUT_CLOUDSAFEACTIONADDRECEIPT = 2;

  private static final int LAYOUT_CLOUDSAFEACTIONUNMATCH = 3;

  private static final int LAYOUT_CLOUDSAFECAROUSEL = 4;

  private static final int LAYOUT_CLOUDSAFECAROUSELCELL = 5;

  private static final int LAYOUT_CLOUDSAFECOLLECTION = 6;

  private static final int LAYOUT_CLOUDSAFEDETAIL = 7;

  private static final int LAYOUT_CLOUDSAFEFRAME = 8;

  private static final int LAYOUT_CLOUDSAFEHEADERVIEW = 9;

  private static final int LAYOUT_CLOUDSAFEIMAGE = 10;

  private static final int LAYOUT_CONFIRMRECEIPT = 11;

  private static final int LAYOUT_CROPRECEIPT = 12;

  private static final int LAYOUT_ROWCONFIRMRECEIPT = 13;

  /**
   * Sized for the thirteen entries added below; each LayoutIds constant must be distinct or a
   * later put overwrites an earlier one.
   */
  private static final SparseIntArray layoutCodeById = new SparseIntArray(13);

  static {
    layoutCodeById.put(LayoutIds.CAMERA, LAYOUT_CAMERA);
    layoutCodeById.put(LayoutIds.CLOUD_SAFE_ACTION_ADD_RECEIPT, LAYOUT_CLOUDSAFEACTIONADDRECEIPT);
    layoutCodeById.put(LayoutIds.CLOUD_SAFE_ACTION_UNMATCH, LAYOUT_CLOUDSAFEACTIONUNMATCH);
    layoutCodeById.put(LayoutIds.CLOUD_SAFE_CAROUSEL, LAYOUT_CLOUDSAFECAROUSEL);
    layoutCodeById.put(LayoutIds.CLOUD_SAFE_CAROUSEL_CELL, LAYOUT_CLOUDSAFECAROUSELCELL);
    layoutCodeById.put(LayoutIds.CLOUD_SAFE_COLLECTION, LAYOUT_CLOUDSAFECOLLECTION);
    layoutCodeById.put(LayoutIds.CLOUD_SAFE_DETAIL, LAYOUT_CLOUDSAFEDETAIL);
    layoutCodeById.put(LayoutIds.CLOUD_SAFE_FRAME, LAYOUT_CLOUDSAFEFRAME);
    layoutCodeById.put(LayoutIds.CLOUD_SAFE_HEADER_VIEW, LAYOUT_CLOUDSAFEHEADERVIEW);
    layoutCodeById.put(LayoutIds.CLOUD_SAFE_IMAGE, LAYOUT_CLOUDSAFEIMAGE);
    layoutCodeById.put(LayoutIds.CONFIRM_RECEIPT, LAYOUT_CONFIRMRECEIPT);
    layoutCodeById.put(LayoutIds.CROP_RECEIPT, LAYOUT_CROPRECEIPT);
    layoutCodeById.put(LayoutIds.ROW_CONFIRM_RECEIPT, LAYOUT_ROWCONFIRMRECEIPT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: LayoutIds.CONFIRM_RECEIPT gives code 11, which selects the case checking for the
    // confirm_receipt tag; a layout id not in the table gives 0.
    int localizedLayoutId = layoutCodeById.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag fails here before any case is tried, while an
      // unknown layout returns null without reading the tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string ending in _0 and throws IllegalArgumentException,
      // naming the layout and the received tag, for any other value.
      switch(localizedLayoutId) {
        case  LAYOUT_CAMERA: {
          // For code 11, a view tagged "layout/confirm_receipt_0" yields a new
          // ListActionsBindingImpl bound to the given component and view.
          if ("layout/camera_0".equals(tag)) {
            return new CameraPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for camera is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDSAFEACTIONADDRECEIPT: {
          if ("layout/cloud_safe_action_add_receipt_0".equals(tag)) {
            return new FourButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_safe_action_add_receipt is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDSAFEACTIONUNMATCH: {
          if ("layout/cloud_safe_action_unmatch_0".equals(tag)) {
            return new ThreeButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_safe_action_unmatch is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDSAFECAROUSEL: {
          if ("layout/cloud_safe_carousel_0".equals(tag)) {
            return new ListScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_safe_carousel is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDSAFECAROUSELCELL: {
          if ("layout/cloud_safe_carousel_cell_0".equals(tag)) {
            return new ReceiptImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_safe_carousel_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDSAFECOLLECTION: {
          if ("layout/cloud_safe_collection_0".equals(tag)) {
            return new EmptyStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_safe_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDSAFEDETAIL: {
          if ("layout/cloud_safe_detail_0".equals(tag)) {
            return new ReceiptPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_safe_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDSAFEFRAME: {
          if ("layout/cloud_safe_frame_0".equals(tag)) {
            return new HomePagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_safe_frame is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDSAFEHEADERVIEW: {
          if ("layout/cloud_safe_header_view_0".equals(tag)) {
            // This case constructs ReceiptItemBinding, not an Impl class, unlike most other cases.
            return new ReceiptItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_safe_header_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDSAFEIMAGE: {
          if ("layout/cloud_safe_image_0".equals(tag)) {
            return new SquareImageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_safe_image is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIRMRECEIPT: {
          if ("layout/confirm_receipt_0".equals(tag)) {
            return new ListActionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for confirm_receipt is invalid. Received: " + tag);
        }
        case  LAYOUT_CROPRECEIPT: {
          if ("layout/crop_receipt_0".equals(tag)) {
            return new CropActionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for crop_receipt is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCONFIRMRECEIPT: {
          if ("layout/row_confirm_receipt_0".equals(tag)) {
            return new CardActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_confirm_receipt is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from layoutCodeById, since every listed code returns or
    // throws inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodeById.get(layoutId);
    // None of the thirteen layouts is bound from several root views, so after the tag check this
    // method returns null for every input; a known layout whose first view lacks a tag still
    // throws.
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
    // A null tag maps to 0, the same value returned for an unrecognized tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/crop_receipt_0" returns LayoutIds.CROP_RECEIPT; the unboxing below turns a
    // missing key into 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any index outside 0 to 15, because SparseArray.get yields null for a
    // missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on every call; the capacity of four matches the four mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jp.ralralia.core.DataBinderMapperImpl());
    result.add(new jp.ralralia.core.bindings.DataBinderMapperImpl());
    result.add(new jp.ralralia.resources.DataBinderMapperImpl());
    return result;
  }

  private abstract static class InnerBrLookup {
    /**
     * Indexes 0 to 15 map to binding-variable names, with index 0 standing for every variable.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "canOpenTransaction");
      sKeys.put(2, "data");
      sKeys.put(3, "doesPickForTransaction");
      sKeys.put(4, "email");
      sKeys.put(5, "handler");
      sKeys.put(6, "isAvailableZensaRenOption");
      sKeys.put(7, "message");
      sKeys.put(8, "nextUpdateText");
      sKeys.put(9, "numberOfItems");
      sKeys.put(10, "progress");
      sKeys.put(11, "state");
      sKeys.put(12, "statusText");
      sKeys.put(13, "textColor");
      sKeys.put(14, "viewMode");
      sKeys.put(15, "viewModel");
    }
  }

  private abstract static class InnerLayoutIdLookup {
    /**
     * Inverse of the layout-id table, keyed by the exact tag strings checked in getDataBinder, so
     * a tag edited in one place must be edited in the other.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/camera_0", LayoutIds.CAMERA);
      sKeys.put("layout/cloud_safe_action_add_receipt_0", LayoutIds.CLOUD_SAFE_ACTION_ADD_RECEIPT);
      sKeys.put("layout/cloud_safe_action_unmatch_0", LayoutIds.CLOUD_SAFE_ACTION_UNMATCH);
      sKeys.put("layout/cloud_safe_carousel_0", LayoutIds.CLOUD_SAFE_CAROUSEL);
      sKeys.put("layout/cloud_safe_carousel_cell_0", LayoutIds.CLOUD_SAFE_CAROUSEL_CELL);
      sKeys.put("layout/cloud_safe_collection_0", LayoutIds.CLOUD_SAFE_COLLECTION);
      sKeys.put("layout/cloud_safe_detail_0", LayoutIds.CLOUD_SAFE_DETAIL);
      sKeys.put("layout/cloud_safe_frame_0", LayoutIds.CLOUD_SAFE_FRAME);
      sKeys.put("layout/cloud_safe_header_view_0", LayoutIds.CLOUD_SAFE_HEADER_VIEW);
      sKeys.put("layout/cloud_safe_image_0", LayoutIds.CLOUD_SAFE_IMAGE);
      sKeys.put("layout/confirm_receipt_0", LayoutIds.CONFIRM_RECEIPT);
      sKeys.put("layout/crop_receipt_0", LayoutIds.CROP_RECEIPT);
      sKeys.put("layout/row_confirm_receipt_0", LayoutIds.ROW_CONFIRM_RECEIPT);
    }
  }
}
