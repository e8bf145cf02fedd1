/*
 * Resolves data-binding objects for three layouts. getLayoutId turns a layout tag string into a
 * layout id, and getDataBinder turns a layout id plus a tagged root view into the matching
 * binding. The static layoutIds table turns each layout id into a local index from 1 to 3, and the
 * view's tag must equal that layout's tag string before a binding is built. convertBrIdToString
 * reads the BrIdMap name table, and collectDependencies supplies the base adapters mapper
 * alongside this one.
 */
package jp.ralralia.resources;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.HeaderEmailUnconfirmedBinding;
import binding.LastUpdatedBinding;
import binding.RowHistoricLimitsCtaBinding;

import resource.ResourceLayoutIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * Keyed by layout id. SparseIntArray.get returns 0 for a key that was never put, so 0 means
    * "not handled here" and the local indices start at 1.
    */
   private static final SparseIntArray layoutIds = new SparseIntArray(3);

   // Maps the generated layout ids to the local indices used by getDataBinder.
   static {
      layoutIds.put(ResourceLayoutIds.headerEmailUnconfirmed, 1);
      layoutIds.put(ResourceLayoutIds.lastUpdated, 2);
      layoutIds.put(ResourceLayoutIds.rowHistoricLimitsCta, 3);
   }

   public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // Example: a layout id missing from the table gives index 0, so the method returns null
      // without reading the view or its tag.
      int index = layoutIds.get(layoutId);
      if(index > 0) {
         Object tag = view.getTag();
         if(tag != null) {
            // The nested checks select by index: 1 is header_email_unconfirmed, 2 is last_updated
            // and 3 is row_historic_limits_cta; any other positive index returns null.
            if(index != 1) {
               if(index != 2) {
                  if(index != 3) {
                     return null;
                  }

                  if(!"layout/row_historic_limits_cta_0".equals(tag)) {
                     throw new IllegalArgumentException("The tag for row_historic_limits_cta is invalid. Received: " + tag);
                  }

                  return new RowHistoricLimitsCtaBinding(component, view);
               }

               if(!"layout/last_updated_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for last_updated is invalid. Received: " + tag);
               }

               return new LastUpdatedBinding(component, view);
            }

            if(!"layout/header_email_unconfirmed_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for header_email_unconfirmed is invalid. Received: " + tag);
            }

            return new HeaderEmailUnconfirmedBinding(component, view);
         } else {
            throw new RuntimeException("view must have a tag");
         }
      } else {
         return null;
      }
   }

   public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // Only the first view's tag is checked. No binding is ever built from a view array, so
      // whenever that check passes the result is null, including for a null or empty array.
      if(views != null && views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
         throw new RuntimeException("view must have a tag");
      } else {
         return null;
      }
   }

   public List<DataBinderMapper> collectDependencies() {
      ArrayList list = new ArrayList(1);
      list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return list;
   }

   public String convertBrIdToString(int brId) {
      // SparseArray.get returns null for an id with no entry, e.g. 5.
      return (String)BrIdMap.brIdNames.get(brId);
   }

   public int getLayoutId(String tag) {
      int result;
      if(tag == null) {
         result = 0;
      } else {
         // An unknown tag falls back to 0, the same value the layoutIds lookup treats as absent.
         Integer value = (Integer)LayoutIdMap.layoutIdsByName.get(tag);
         if(value != null) {
            result = value.intValue();
         } else {
            result = 0;
         }
      }

      return result;
   }

   private abstract static class BrIdMap {
      static final SparseArray<String> brIdNames = new SparseArray(5);
      static {
         brIdNames.put(0, "_all");
         brIdNames.put(1, "email");
         brIdNames.put(2, "nextUpdateText");
         brIdNames.put(3, "statusText");
         brIdNames.put(4, "textColor");
      }
   }

   private abstract static class LayoutIdMap {
      static final HashMap<String, Integer> layoutIdsByName = new HashMap(3);

      static {
         layoutIdsByName.put("layout/header_email_unconfirmed_0", ResourceLayoutIds.headerEmailUnconfirmed);
         layoutIdsByName.put("layout/last_updated_0", ResourceLayoutIds.lastUpdated);
         layoutIdsByName.put("layout/row_historic_limits_cta_0", ResourceLayoutIds.rowHistoricLimitsCta);
      }
   }
}
