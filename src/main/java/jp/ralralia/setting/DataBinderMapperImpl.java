/*
 * Resolves data-binding objects for nine settings layouts. getLayoutId turns a layout tag string
 * into a layout id, and getDataBinder turns a layout id plus a tagged root view into a binding.
 * The layoutIds table maps each layout id to an index from 1 to 9, and the switch checks the
 * view's tag against that index's layout before building its binding class. convertBrIdToString
 * reads the BrIdMap names, and collectDependencies lists seven further mappers, the resources
 * mapper among them.
 */
package jp.ralralia.setting;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.settings.LayoutIds;

import ui.databinding.AppBarRecyclerBindingImpl;
import databinding.ChangeSpendingPeriodBindingImpl;
import ui.databinding.EmailConfirmLayoutBindingImpl;
import ui.databinding.ErrorFieldsFormBindingImpl;
import ui.databinding.LinearColumnsAppBarBindingImpl;
import databinding.MatchedExpensesSettingsBindingImpl;
import databinding.RowAccountSettingBindingImpl;
import databinding.RowCenterTextBindingImpl;
import ui.databinding.TextInputFormBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * SparseIntArray.get returns 0 for a missing key, so indices start at 1 and 0 means "not
    * handled here".
    */
   private static final SparseIntArray layoutIds = new SparseIntArray(9);

   // Maps the generated layout ids to the local indices used by getDataBinder.
   static {
      layoutIds.put(LayoutIds.accountSettings, 1);
      layoutIds.put(LayoutIds.activityAccountSettings, 2);
      layoutIds.put(LayoutIds.activityChangePasscodeTimeout, 3);
      layoutIds.put(LayoutIds.activityChangePassword, 4);
      layoutIds.put(LayoutIds.changeEmail, 5);
      layoutIds.put(LayoutIds.changeZalsaRa, 6);
      layoutIds.put(LayoutIds.matchedExpensesSettings, 7);
      layoutIds.put(LayoutIds.rowAccountSetting, 8);
      layoutIds.put(LayoutIds.rowCenterText, 9);
   }

   public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // Example: an id absent from layoutIds gives 0 and skips straight to the final null.
      int index = layoutIds.get(layoutId);
      if(index > 0) {
         Object tag = view.getTag();
         if(tag != null) {
            // Every index stored in layoutIds is 1 to 9 and each has a case, so a positive index
            // always returns a binding or throws.
            switch(index) {
            case 1:
               if(!"layout/account_settings_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for account_settings is invalid. Received: " + tag);
               }

               // Each case pairs a layout tag with the binding class for that index, and the names
               // need not agree: account_settings yields EmailConfirmLayoutBindingImpl. Edits must
               // keep the tag, the index and the class in step.
               return new EmailConfirmLayoutBindingImpl(component, view);
            case 2:
               if(!"layout/activity_account_settings_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_account_settings is invalid. Received: " + tag);
               }

               return new AppBarRecyclerBindingImpl(component, view);
            case 3:
               if(!"layout/activity_change_passcode_timeout_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_change_passcode_timeout is invalid. Received: " + tag);
               }

               return new LinearColumnsAppBarBindingImpl(component, view);
            case 4:
               if(!"layout/activity_change_password_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
               }

               return new ErrorFieldsFormBindingImpl(component, view);
            case 5:
               if(!"layout/change_email_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for change_email is invalid. Received: " + tag);
               }

               return new TextInputFormBindingImpl(component, view);
            case 6:
               // Index 6 is registered under LayoutIds.changeZalsaRa and checks the
               // change_spending_period tag.
               if(!"layout/change_spending_period_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for change_spending_period is invalid. Received: " + tag);
               }

               return new ChangeSpendingPeriodBindingImpl(component, view);
            case 7:
               if(!"layout/matched_expenses_settings_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for matched_expenses_settings is invalid. Received: " + tag);
               }

               return new MatchedExpensesSettingsBindingImpl(component, view);
            case 8:
               if(!"layout/row_account_setting_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for row_account_setting is invalid. Received: " + tag);
               }

               return new RowAccountSettingBindingImpl(component, view);
            case 9:
               if(!"layout/row_center_text_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for row_center_text is invalid. Received: " + tag);
               }

               return new RowCenterTextBindingImpl(component, view);
            }
         } else {
            // A registered layout whose view has no tag throws instead of returning null.
            throw new RuntimeException("view must have a tag");
         }
      }

      return null;
   }

   public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // Only the first view's tag is checked. No binding is built from a view array, so the result
      // is null whenever the check passes, including for a null or empty array.
      if(views != null && views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
         throw new RuntimeException("view must have a tag");
      } else {
         return null;
      }
   }

   public List<DataBinderMapper> collectDependencies() {
      // Seven mappers, one per add below, so the bindings and BR names they define are available
      // beside this mapper's own.
      ArrayList list = new ArrayList(7);
      list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      list.add(new jp.ralralia.core.DataBinderMapperImpl());
      list.add(new jp.ralralia.core.bindings.DataBinderMapperImpl());
      list.add(new jp.ralralia.core.legacy.DataBinderMapperImpl());
      list.add(new jp.ralralia.moneytreex.databinding.DataBinderMapperImpl());
      list.add(new jp.ralralia.paywall.DataBinderMapperImpl());
      list.add(new jp.ralralia.resources.DataBinderMapperImpl());
      return list;
   }

   public String convertBrIdToString(int brId) {
      // SparseArray.get returns null for an id outside 0 to 25.
      return (String)BrIdMap.brIdNames.get(brId);
   }

   public int getLayoutId(String tag) {
      int result;
      if(tag == null) {
         result = 0;
      } else {
         // An unknown tag falls back to 0, the value that layoutIds treats as absent.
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
      /**
       * Ids 0 to 25 follow _all and then run in alphabetical order. An id here need not match the
       * resources mapper's id for the same name: email is 2 here but 1 there.
       */
      static final SparseArray<String> brIdNames = new SparseArray(26);
      static {
         brIdNames.put(0, "_all");
         brIdNames.put(1, "data");
         brIdNames.put(2, "email");
         brIdNames.put(3, "feature");
         brIdNames.put(4, "handler");
         brIdNames.put(5, "isMatchedExpensesEnabled");
         brIdNames.put(6, "isYearlyByDefault");
         brIdNames.put(7, "message");
         brIdNames.put(8, "month");
         brIdNames.put(9, "monthly");
         brIdNames.put(10, "monthlySubTitle");
         brIdNames.put(11, "nextUpdateText");
         brIdNames.put(12, "onLearnMoreClicked");
         brIdNames.put(13, "plan");
         brIdNames.put(14, "progress");
         brIdNames.put(15, "selected");
         brIdNames.put(16, "showYear");
         brIdNames.put(17, "state");
         brIdNames.put(18, "statusText");
         brIdNames.put(19, "subTitle");
         brIdNames.put(20, "textColor");
         brIdNames.put(21, "viewModel");
         brIdNames.put(22, "week");
         brIdNames.put(23, "year");
         brIdNames.put(24, "yearly");
         brIdNames.put(25, "yearlySubTitle");
      }
   }

   private abstract static class LayoutIdMap {
      /**
       * The inverse of layoutIds, keyed by tag string; e.g. layout/change_spending_period_0 yields
       * LayoutIds.changeZalsaRa.
       */
      static final HashMap<String, Integer> layoutIdsByName = new HashMap(9);

      static {
         layoutIdsByName.put("layout/account_settings_0", LayoutIds.accountSettings);
         layoutIdsByName.put("layout/activity_account_settings_0", LayoutIds.activityAccountSettings);
         layoutIdsByName.put("layout/activity_change_passcode_timeout_0", LayoutIds.activityChangePasscodeTimeout);
         layoutIdsByName.put("layout/activity_change_password_0", LayoutIds.activityChangePassword);
         layoutIdsByName.put("layout/change_email_0", LayoutIds.changeEmail);
         layoutIdsByName.put("layout/change_spending_period_0", LayoutIds.changeZalsaRa);
         layoutIdsByName.put("layout/matched_expenses_settings_0", LayoutIds.matchedExpensesSettings);
         layoutIdsByName.put("layout/row_account_setting_0", LayoutIds.rowAccountSetting);
         layoutIdsByName.put("layout/row_center_text_0", LayoutIds.rowCenterText);
      }
   }
}
