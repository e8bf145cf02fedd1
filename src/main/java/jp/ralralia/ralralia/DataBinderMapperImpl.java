/*
 * Maps Android data-binding layout resource ids and root-view tags to the binding classes built
 * for this module's layouts, and maps bindable-property ids to their names. A layout id is first
 * turned into a small local code through a static table. The code picks one of two helper
 * switches, and each helper checks the root view's tag string before constructing the binding. A
 * second static table runs the other way, from tag string back to layout id, and a third turns
 * property ids into names. collectDependencies lists further mappers from other modules, some of
 * them loaded by class name and skipped when the lookup fails.
 */
package jp.ralralia.ralralia;

import res.LayoutIds;

import app.binding3.AccountDetailBinding;
import app.binding3.AccountFilterBinding2;
import app.binding3.ActivityAccountBalancesBinding;
import app.binding3.EmptyRoomProgressBinding;
import app.binding3.LinearToolbarBinding;
import app.binding3.AppBarListBinding;
import app.binding3.RecyclerCoordinatorBindingImpl;
import app.binding3.ToolbarContentBindingImpl;
import app.binding3.BalanceSummaryBindingImpl;
import app.binding3.MainContentBinding;
import jp.ralralia.ralralia.databinding.SummaryBalancesAlertHeaderBinding;
import app.binding3.RelativeLayoutBinding;
import app.binding3.RecyclerBinding;
import app.binding3.LinearTextBinding;
import app.binding3.CardContentBinding;
import app.binding3.DetailContentBinding;
import app.binding3.SummarySpendingsBinding;
import app.databinding3.RecyclerViewBindingImpl;
import app.binding3.SummaryWorkExpensesBinding;
import app.binding3.RecyclerViewSidePaddingBinding;
import jp.ralralia.ralralia.databinding.TabSummaryCorporateBinding;
import app.binding3.RowAccountSummaryBinding;
import app.binding3.SelectionListBinding;
import app.binding3.CheckableItemBindingImpl;
import app.binding3.TabPagerBindingImpl;
import app.binding3.ButtonPairBindingImpl;
import app.binding3.DateRangeBindingImpl;
import app.binding3.ItemSummaryBinding;
import app.binding3.RecyclerFooterBinding;
import app.binding3.CheckRowBinding;
import app.binding3.RowPastClaimBinding;
import app.binding3.RowPendingTransactionBinding;
import app.binding3.RowPositionBinding;
import app.binding3.DateSummaryBinding;
import app.binding3.DateTextBinding;
import app.binding3.SummaryDetailBinding;
import app.binding3.TitleTextBinding;
import jp.ralralia.ralralia.databinding.RowSummaryBalancesAccountWithAvailableBalanceBinding;
import databinding.SummaryCardActivityBinding;
import app.binding3.ImageTextItemBindingImpl;
import app.binding3.AppBarLinearBindingImpl;
import databinding.RowSummaryPointsBinding;
import app.binding3.WebControlsBindingImpl;
import app.binding3.ReceiptDetailBindingImpl;
import app.binding3.ReceiptImageBindingImpl;
import app.binding3.ItemSummaryBindingImpl;
import app.binding3.EmptyRoomBindingImpl;
import app.binding3.PriceRowBinding;
import app.binding3.ContainerLayoutBinding;
import app.binding3.ScreenLayoutBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data-binding runtime calls each override here. Returning null from a lookup means this
 * mapper produced no binding for that layout. A thrown exception means the layout is known but its
 * view carries no tag or the wrong tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run densely from 1 upward, and 0 is left free because SparseIntArray.get returns 0
   * for a missing key, which getDataBinder reads as "not one of these layouts". The code also
   * selects the helper: 1 to 50 go to createBinding, and 51 to 100 go to
   * createTransactionListBinding.
   */
  private static final int LAYOUT_ACCOUNTDETAIL = 1;

  private static final int LAYOUT_ACCOUNTFILTER = 2;

  private static final int LAYOUT_ACTIVITYACCOUNTBALANCES = 3;

  private static final int LAYOUT_ACTIVITYCASHTRACKINGLIST = 4;

  private static final int LAYOUT_ACTIVITYDOWNLOAD = 5;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONMATCHEDRECEIPT = 6;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONSETTINGS = 7;

  private static final int LAYOUT_ACTIVITYSUMMARYCARD = 8;

  private static final int LAYOUT_ACTIVITYTRANSACTION = 9;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 10;

  private static final int LAYOUT_COLUMNTRANSACTIONATTACHMENTS = 11;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONLIST = 12;

  private static final int LAYOUT_FRAGMENTREGIONSELECTOR = 13;

  private static final int LAYOUT_FRAGMENTSUMMARYBALANCES = 14;

  private static final int LAYOUT_LAYOUTNUMBERKEYBOARDWITHHANDLER = 15;

  private static final int LAYOUT_LISTVIEWFABMARGINFOOTER = 16;

  private static final int LAYOUT_LISTVIEWFOOTER = 17;

  private static final int LAYOUT_PENDINGTRANSACTION = 18;

  private static final int LAYOUT_RECYCLERVIEW = 19;

  private static final int LAYOUT_RECYCLERVIEWSIDEPADDING = 20;

  private static final int LAYOUT_ROWACCOUNTSUMMARY = 21;

  private static final int LAYOUT_ROWACCOUNTWITHCHECKBOX = 22;

  private static final int LAYOUT_ROWCALENDAREVENT = 23;

  private static final int LAYOUT_ROWCASHTRANSACTION = 24;

  private static final int LAYOUT_ROWCHECKALLACCOUNTS = 25;

  private static final int LAYOUT_ROWPASTCLAIM = 26;

  private static final int LAYOUT_ROWPENDINGTRANSACTION = 27;

  private static final int LAYOUT_ROWPOSITION = 28;

  private static final int LAYOUT_ROWSECTIONHEADERCASHTRANSACTION = 29;

  private static final int LAYOUT_ROWSECTIONHEADERDATE = 30;

  private static final int LAYOUT_ROWSECTIONHEADERDATESUBTOTAL = 31;

  private static final int LAYOUT_ROWSUMMARYBALANCES = 32;

  private static final int LAYOUT_ROWSUMMARYBALANCESACCOUNT = 33;

  private static final int LAYOUT_ROWSUMMARYBALANCESACCOUNTWITHAVAILABLEBALANCE = 34;

  private static final int LAYOUT_ROWSUMMARYPOINTS = 35;

  private static final int LAYOUT_ROWSUMMARYSPENDING = 36;

  private static final int LAYOUT_ROWSUMMARYSPENDINGCATEGORY = 37;

  private static final int LAYOUT_ROWTRANSACTION = 38;

  private static final int LAYOUT_ROWTRANSACTIONMONTHLYHEADER = 39;

  private static final int LAYOUT_SUMMARYACCOUNTBALANCES = 40;

  private static final int LAYOUT_SUMMARYBALANCESALERTHEADER = 41;

  private static final int LAYOUT_SUMMARYBALANCESGROUPVIEW = 42;

  private static final int LAYOUT_SUMMARYCARDFOOTER = 43;

  private static final int LAYOUT_SUMMARYSPENDINGS = 44;

  private static final int LAYOUT_SUMMARYWORKEXPENSES = 45;

  private static final int LAYOUT_TABSUMMARYCORPORATE = 46;

  private static final int LAYOUT_TABSUMMARYEXPENSES = 47;

  private static final int LAYOUT_TABSUMMARYPERSONAL = 48;

  private static final int LAYOUT_TRANSACTION = 49;

  private static final int LAYOUT_TRANSACTIONACTIONCHANGESIGN = 50;

  /**
   * First code of the second group of fifty, so its case is in createTransactionListBinding rather
   * than createBinding: (51 - 1) / 50 = 1.
   */
  private static final int LAYOUT_TRANSACTIONLIST = 51;

  /**
   * Codes 52 to 56 also fall in group 1. A new constant should continue the numbering and get a
   * case in the helper for its group.
   */
  private static final int LAYOUT_LAYOUTENTERPASSCODE = 52;

  private static final int LAYOUT_FRAGMENTCASHTRANSACTION = 53;

  private static final int LAYOUT_DETAILTOOLBAR = 54;

  private static final int LAYOUT_ACTIVITYSUMMARYSPENDINGTRANSACTION = 55;

  /**
   * Highest code in use; (56 - 1) / 50 = 1, so it is handled by createTransactionListBinding.
   */
  private static final int LAYOUT_TRANSACTIONROW = 56;

  /**
   * Maps a layout resource id to its local code. The constructor argument is only an initial size,
   * since SparseIntArray grows as entries are put. Keys are kept sorted, so get is a binary
   * search.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(51);

  static {
    // Each layout put here needs a matching tag entry in LayoutTagIds and a case in the helper for
    // its code's group. A layout present here but missing from its helper passes the tag check in
    // getDataBinder and then returns null.
    layoutCodes.put(LayoutIds.accountDetail, LAYOUT_ACCOUNTDETAIL);
    layoutCodes.put(LayoutIds.accountFilter, LAYOUT_ACCOUNTFILTER);
    layoutCodes.put(LayoutIds.activityAccountBalances, LAYOUT_ACTIVITYACCOUNTBALANCES);
    // The id field's name differs from the constant and the tag. The same field is paired with the
    // activity_cash_tracking_list_0 tag in LayoutTagIds, so both directions of lookup agree.
    layoutCodes.put(LayoutIds.activityQuaneLixList, LAYOUT_ACTIVITYCASHTRACKINGLIST);
    layoutCodes.put(LayoutIds.activityDownload, LAYOUT_ACTIVITYDOWNLOAD);
    layoutCodes.put(LayoutIds.activityNotificationMatchedReceipt, LAYOUT_ACTIVITYNOTIFICATIONMATCHEDRECEIPT);
    layoutCodes.put(LayoutIds.activityNotificationSettings, LAYOUT_ACTIVITYNOTIFICATIONSETTINGS);
    layoutCodes.put(LayoutIds.activitySummaryCard, LAYOUT_ACTIVITYSUMMARYCARD);
    layoutCodes.put(LayoutIds.activityTransaction, LAYOUT_ACTIVITYTRANSACTION);
    layoutCodes.put(LayoutIds.activityWebView, LAYOUT_ACTIVITYWEBVIEW);
    layoutCodes.put(LayoutIds.columnTransactionAttachments, LAYOUT_COLUMNTRANSACTIONATTACHMENTS);
    layoutCodes.put(LayoutIds.fragmentNotificationList, LAYOUT_FRAGMENTNOTIFICATIONLIST);
    layoutCodes.put(LayoutIds.fragmentRegionSelector, LAYOUT_FRAGMENTREGIONSELECTOR);
    layoutCodes.put(LayoutIds.fragmentSummaryBalances, LAYOUT_FRAGMENTSUMMARYBALANCES);
    layoutCodes.put(LayoutIds.layoutNumberKeyboardWithHandler, LAYOUT_LAYOUTNUMBERKEYBOARDWITHHANDLER);
    layoutCodes.put(LayoutIds.listviewFabMarginFooter, LAYOUT_LISTVIEWFABMARGINFOOTER);
    layoutCodes.put(LayoutIds.listviewFooter, LAYOUT_LISTVIEWFOOTER);
    layoutCodes.put(LayoutIds.pendingTransaction, LAYOUT_PENDINGTRANSACTION);
    layoutCodes.put(LayoutIds.recyclerView, LAYOUT_RECYCLERVIEW);
    layoutCodes.put(LayoutIds.recyclerViewSidePadding, LAYOUT_RECYCLERVIEWSIDEPADDING);
    layoutCodes.put(LayoutIds.rowAccountSummary, LAYOUT_ROWACCOUNTSUMMARY);
    layoutCodes.put(LayoutIds.rowAccountWithCheckbox, LAYOUT_ROWACCOUNTWITHCHECKBOX);
    layoutCodes.put(LayoutIds.rowCalendarEvent, LAYOUT_ROWCALENDAREVENT);
    layoutCodes.put(LayoutIds.rowCashTransaction, LAYOUT_ROWCASHTRANSACTION);
    layoutCodes.put(LayoutIds.rowCheckAllAccounts, LAYOUT_ROWCHECKALLACCOUNTS);
    layoutCodes.put(LayoutIds.rowPastClaim, LAYOUT_ROWPASTCLAIM);
    layoutCodes.put(LayoutIds.rowPendingTransaction, LAYOUT_ROWPENDINGTRANSACTION);
    layoutCodes.put(LayoutIds.rowPosition, LAYOUT_ROWPOSITION);
    layoutCodes.put(LayoutIds.rowSectionHeaderCashTransaction, LAYOUT_ROWSECTIONHEADERCASHTRANSACTION);
    layoutCodes.put(LayoutIds.rowSectionHeaderDate, LAYOUT_ROWSECTIONHEADERDATE);
    layoutCodes.put(LayoutIds.rowSectionHeaderDateSubtotal, LAYOUT_ROWSECTIONHEADERDATESUBTOTAL);
    layoutCodes.put(LayoutIds.rowSummaryBalances, LAYOUT_ROWSUMMARYBALANCES);
    layoutCodes.put(LayoutIds.rowSummaryBalancesAccount, LAYOUT_ROWSUMMARYBALANCESACCOUNT);
    layoutCodes.put(LayoutIds.rowSummaryBalancesAccountWithAvailableBalance, LAYOUT_ROWSUMMARYBALANCESACCOUNTWITHAVAILABLEBALANCE);
    layoutCodes.put(LayoutIds.rowSummaryPoints, LAYOUT_ROWSUMMARYPOINTS);
    layoutCodes.put(LayoutIds.rowSummarySpending, LAYOUT_ROWSUMMARYSPENDING);
    layoutCodes.put(LayoutIds.rowSummarySpendingCategory, LAYOUT_ROWSUMMARYSPENDINGCATEGORY);
    layoutCodes.put(LayoutIds.rowTransaction, LAYOUT_ROWTRANSACTION);
    layoutCodes.put(LayoutIds.rowTransactionMonthlyHeader, LAYOUT_ROWTRANSACTIONMONTHLYHEADER);
    layoutCodes.put(LayoutIds.summaryAccountBalances, LAYOUT_SUMMARYACCOUNTBALANCES);
    layoutCodes.put(LayoutIds.summaryBalancesAlertHeader, LAYOUT_SUMMARYBALANCESALERTHEADER);
    layoutCodes.put(LayoutIds.summaryBalancesGroupView, LAYOUT_SUMMARYBALANCESGROUPVIEW);
    layoutCodes.put(LayoutIds.summaryCardFooter, LAYOUT_SUMMARYCARDFOOTER);
    layoutCodes.put(LayoutIds.summarySpendings, LAYOUT_SUMMARYSPENDINGS);
    layoutCodes.put(LayoutIds.summaryWorkExpenses, LAYOUT_SUMMARYWORKEXPENSES);
    layoutCodes.put(LayoutIds.tabSummaryCorporate, LAYOUT_TABSUMMARYCORPORATE);
    layoutCodes.put(LayoutIds.tabSummaryExpenses, LAYOUT_TABSUMMARYEXPENSES);
    layoutCodes.put(LayoutIds.tabSummaryPersonal, LAYOUT_TABSUMMARYPERSONAL);
    layoutCodes.put(LayoutIds.transactionActionChangeSign, LAYOUT_TRANSACTIONACTIONCHANGESIGN);
    layoutCodes.put(LayoutIds.transactionList, LAYOUT_TRANSACTIONLIST);
    // The last five ids come from app.lifecycle.LayoutIds and R.layout rather than LayoutIds. They
    // still share this one table, so SparseIntArray.put would let a later key equal to an earlier
    // one replace its code.
    layoutCodes.put(app.lifecycle.LayoutIds.layout_enter_passcode, LAYOUT_LAYOUTENTERPASSCODE);
    layoutCodes.put(R.layout.fragment_cash_transaction, LAYOUT_FRAGMENTCASHTRANSACTION);
    layoutCodes.put(R.layout.detail_toolbar, LAYOUT_DETAILTOOLBAR);
    layoutCodes.put(R.layout.activity_summary_spending_transaction, LAYOUT_ACTIVITYSUMMARYSPENDINGTRANSACTION);
    layoutCodes.put(R.layout.transaction_row, LAYOUT_TRANSACTIONROW);
  }

  /**
   * Resolves the local code, requires a non-null tag on the root view, and hands off to the helper
   * for the code's group. Example: an id mapped to LAYOUT_RECYCLERVIEW gives code 19, and (19 - 1)
   * / 50 = 0. createBinding then requires the tag layout/recycler_view_0 and builds
   * RecyclerViewBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id reads back as 0, which skips straight to the null return without touching the
    // view.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check runs before dispatch. A known layout inflated without a tag therefore fails
      // here with a RuntimeException, not with the IllegalArgumentException the helpers throw for
      // a wrong tag.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in groups of 50 per helper method
      switch((localizedLayoutId-1) / 50) {
        // Codes 1 to 50.
        case 0:
          return createBinding(component, view, localizedLayoutId, tag);
        // Codes 51 to 100; cases exist only for 51 to 56.
        case 1:
          return createTransactionListBinding(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for unknown ids, and for a code whose group has no case, such as any code above 100.
    return null;
  }

  /**
   * Multi-view overload. It returns null for a null or empty array, and for a known layout it
   * requires the first view to carry a tag. No layout has a case on this path, so every call that
   * does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that reading views[0] cannot fail on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the rest of the array is not examined.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Each case accepts exactly one tag: the layout name with a layout/ prefix and an _0 suffix,
   * compared with equals. Any other value throws IllegalArgumentException carrying the received
   * tag. The binding class does not follow the layout name (activity_cash_tracking_list builds
   * EmptyRoomProgressBinding), so the case itself records the pairing. Returns null for a code
   * with no case.
   */
  private final ViewDataBinding createBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_ACCOUNTDETAIL: {
        // Calling equals on the literal means a tag that is not a String simply fails to match
        // instead of raising a cast error.
        if ("layout/account_detail_0".equals(tag)) {
          return new AccountDetailBinding(component, view);
        }
        // Reached only for a non-null tag, since getDataBinder already rejected null. String
        // concatenation calls toString on the tag to build the message.
        throw new IllegalArgumentException("The tag for account_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOUNTFILTER: {
        if ("layout/account_filter_0".equals(tag)) {
          return new AccountFilterBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for account_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTBALANCES: {
        if ("layout/activity_account_balances_0".equals(tag)) {
          return new ActivityAccountBalancesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_balances is invalid. Received: " + tag);
      }
      // The tag and message use activity_cash_tracking_list, matching the constant rather than the
      // LayoutIds field name it was looked up by.
      case  LAYOUT_ACTIVITYCASHTRACKINGLIST: {
        if ("layout/activity_cash_tracking_list_0".equals(tag)) {
          return new EmptyRoomProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cash_tracking_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOWNLOAD: {
        if ("layout/activity_download_0".equals(tag)) {
          return new LinearToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_download is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFICATIONMATCHEDRECEIPT: {
        if ("layout/activity_notification_matched_receipt_0".equals(tag)) {
          return new AppBarListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification_matched_receipt is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFICATIONSETTINGS: {
        if ("layout/activity_notification_settings_0".equals(tag)) {
          return new RecyclerCoordinatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUMMARYCARD: {
        if ("layout/activity_summary_card_0".equals(tag)) {
          return new SummaryCardActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_summary_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRANSACTION: {
        if ("layout/activity_transaction_0".equals(tag)) {
          return new AppBarLinearBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_transaction is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new WebControlsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COLUMNTRANSACTIONATTACHMENTS: {
        if ("layout/column_transaction_attachments_0".equals(tag)) {
          return new ReceiptImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for column_transaction_attachments is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATIONLIST: {
        if ("layout/fragment_notification_list_0".equals(tag)) {
          return new EmptyRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGIONSELECTOR: {
        if ("layout/fragment_region_selector_0".equals(tag)) {
          return new ScreenLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_region_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUMMARYBALANCES: {
        if ("layout/fragment_summary_balances_0".equals(tag)) {
          return new ToolbarContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_summary_balances is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNUMBERKEYBOARDWITHHANDLER: {
        if ("layout/layout_number_keyboard_with_handler_0".equals(tag)) {
          return new MainContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_number_keyboard_with_handler is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTVIEWFABMARGINFOOTER: {
        if ("layout/listview_fab_margin_footer_0".equals(tag)) {
          return new RelativeLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for listview_fab_margin_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTVIEWFOOTER: {
        if ("layout/listview_footer_0".equals(tag)) {
          return new LinearTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for listview_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_PENDINGTRANSACTION: {
        if ("layout/pending_transaction_0".equals(tag)) {
          return new DetailContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pending_transaction is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEW: {
        if ("layout/recycler_view_0".equals(tag)) {
          // RecyclerViewBindingImpl is imported from app.databinding3, not from app.binding3 where
          // most bindings in this switch come from.
          return new RecyclerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_view is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWSIDEPADDING: {
        if ("layout/recycler_view_side_padding_0".equals(tag)) {
          return new RecyclerViewSidePaddingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_view_side_padding is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWACCOUNTSUMMARY: {
        if ("layout/row_account_summary_0".equals(tag)) {
          return new RowAccountSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_account_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWACCOUNTWITHCHECKBOX: {
        if ("layout/row_account_with_checkbox_0".equals(tag)) {
          return new CheckableItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_account_with_checkbox is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWCALENDAREVENT: {
        if ("layout/row_calendar_event_0".equals(tag)) {
          return new DateRangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_calendar_event is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWCASHTRANSACTION: {
        if ("layout/row_cash_transaction_0".equals(tag)) {
          return new ItemSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_cash_transaction is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWCHECKALLACCOUNTS: {
        if ("layout/row_check_all_accounts_0".equals(tag)) {
          return new CheckRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_check_all_accounts is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWPASTCLAIM: {
        if ("layout/row_past_claim_0".equals(tag)) {
          return new RowPastClaimBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_past_claim is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWPENDINGTRANSACTION: {
        if ("layout/row_pending_transaction_0".equals(tag)) {
          return new RowPendingTransactionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_pending_transaction is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWPOSITION: {
        if ("layout/row_position_0".equals(tag)) {
          return new RowPositionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_position is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSECTIONHEADERCASHTRANSACTION: {
        if ("layout/row_section_header_cash_transaction_0".equals(tag)) {
          return new DateSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_section_header_cash_transaction is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSECTIONHEADERDATE: {
        if ("layout/row_section_header_date_0".equals(tag)) {
          return new DateTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_section_header_date is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSECTIONHEADERDATESUBTOTAL: {
        if ("layout/row_section_header_date_subtotal_0".equals(tag)) {
          return new SummaryDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_section_header_date_subtotal is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSUMMARYBALANCES: {
        if ("layout/row_summary_balances_0".equals(tag)) {
          return new ImageTextItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_summary_balances is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSUMMARYBALANCESACCOUNT: {
        if ("layout/row_summary_balances_account_0".equals(tag)) {
          return new TitleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_summary_balances_account is invalid. Received: " + tag);
      }
      // One of five layouts whose binding class is in this module's own databinding package. The
      // others are summary_balances_alert_header, tab_summary_corporate, fragment_cash_transaction
      // and detail_toolbar.
      case  LAYOUT_ROWSUMMARYBALANCESACCOUNTWITHAVAILABLEBALANCE: {
        if ("layout/row_summary_balances_account_with_available_balance_0".equals(tag)) {
          return new RowSummaryBalancesAccountWithAvailableBalanceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_summary_balances_account_with_available_balance is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSUMMARYPOINTS: {
        if ("layout/row_summary_points_0".equals(tag)) {
          return new RowSummaryPointsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_summary_points is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSUMMARYSPENDING: {
        if ("layout/row_summary_spending_0".equals(tag)) {
          return new ReceiptDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_summary_spending is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSUMMARYSPENDINGCATEGORY: {
        if ("layout/row_summary_spending_category_0".equals(tag)) {
          return new ItemSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_summary_spending_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWTRANSACTION: {
        if ("layout/row_transaction_0".equals(tag)) {
          return new PriceRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_transaction is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWTRANSACTIONMONTHLYHEADER: {
        if ("layout/row_transaction_monthly_header_0".equals(tag)) {
          return new ContainerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_transaction_monthly_header is invalid. Received: " + tag);
      }
      case  LAYOUT_SUMMARYACCOUNTBALANCES: {
        if ("layout/summary_account_balances_0".equals(tag)) {
          return new BalanceSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for summary_account_balances is invalid. Received: " + tag);
      }
      case  LAYOUT_SUMMARYBALANCESALERTHEADER: {
        if ("layout/summary_balances_alert_header_0".equals(tag)) {
          return new SummaryBalancesAlertHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for summary_balances_alert_header is invalid. Received: " + tag);
      }
      case  LAYOUT_SUMMARYBALANCESGROUPVIEW: {
        if ("layout/summary_balances_group_view_0".equals(tag)) {
          return new RecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for summary_balances_group_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SUMMARYCARDFOOTER: {
        if ("layout/summary_card_footer_0".equals(tag)) {
          return new CardContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for summary_card_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_SUMMARYSPENDINGS: {
        if ("layout/summary_spendings_0".equals(tag)) {
          return new SummarySpendingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for summary_spendings is invalid. Received: " + tag);
      }
      case  LAYOUT_SUMMARYWORKEXPENSES: {
        if ("layout/summary_work_expenses_0".equals(tag)) {
          return new SummaryWorkExpensesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for summary_work_expenses is invalid. Received: " + tag);
      }
      case  LAYOUT_TABSUMMARYCORPORATE: {
        if ("layout/tab_summary_corporate_0".equals(tag)) {
          return new TabSummaryCorporateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_summary_corporate is invalid. Received: " + tag);
      }
      case  LAYOUT_TABSUMMARYEXPENSES: {
        if ("layout/tab_summary_expenses_0".equals(tag)) {
          return new SelectionListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_summary_expenses is invalid. Received: " + tag);
      }
      case  LAYOUT_TABSUMMARYPERSONAL: {
        if ("layout/tab_summary_personal_0".equals(tag)) {
          return new TabPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_summary_personal is invalid. Received: " + tag);
      }
      // Code 50 is the last code this helper is dispatched: (50 - 1) / 50 = 0.
      case  LAYOUT_TRANSACTIONACTIONCHANGESIGN: {
        if ("layout/transaction_action_change_sign_0".equals(tag)) {
          return new ButtonPairBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transaction_action_change_sign is invalid. Received: " + tag);
      }
    }
    // Reached when the code has no case in this switch.
    return null;
  }

  /**
   * Handles the second group of codes, 51 to 56, with the same tag-check pattern as createBinding.
   * Its bindings are written with full package names, so they need no import. detail_toolbar
   * builds DetailToolbarBinding from this module's databinding package, while
   * activity_summary_spending_transaction builds app.binding3.DetailToolbarBindingImpl.
   */
  private final ViewDataBinding createTransactionListBinding(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_TRANSACTIONLIST: {
        if ("layout/transaction_list_0".equals(tag)) {
          return new RecyclerFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for transaction_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTENTERPASSCODE: {
        if ("layout/layout_enter_passcode_0".equals(tag)) {
          // The passcode layout's id comes from app.lifecycle.LayoutIds and its binding from
          // app.databinding2. It is still dispatched here, by its local code 52.
          return new app.databinding2.MTEnterPasscodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_enter_passcode is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCASHTRANSACTION: {
        if ("layout/fragment_cash_transaction_0".equals(tag)) {
          // The layout id for this case is R.layout.fragment_cash_transaction rather than a
          // LayoutIds field. The same R.layout value must appear in both layoutCodes and
          // LayoutTagIds.
          return new jp.ralralia.ralralia.databinding.TransactionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cash_transaction is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILTOOLBAR: {
        if ("layout/detail_toolbar_0".equals(tag)) {
          return new jp.ralralia.ralralia.databinding.DetailToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for detail_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUMMARYSPENDINGTRANSACTION: {
        if ("layout/activity_summary_spending_transaction_0".equals(tag)) {
          return new app.binding3.DetailToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_summary_spending_transaction is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSACTIONROW: {
        if ("layout/transaction_row_0".equals(tag)) {
          // Code 56, the highest defined. A new layout numbered 57 would still land in this
          // switch, because (57 - 1) / 50 = 1.
          return new app.binding3.TransactionRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for transaction_row is invalid. Received: " + tag);
      }
    }
    // Reached for a code in 51 to 100 with no case, for example 57 onward.
    return null;
  }

  /**
   * Lists the other mappers the runtime should also consult: nine constructed directly and up to
   * eight more found by class name. The initial capacity of 17 is the total when all eight names
   * resolve, 9 + 8.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(17);
    // The list keeps the order of these calls, with the base adapters mapper first and the
    // reflectively found ones after the fixed nine.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new dev.chrisbanes.insetter.dbx.DataBinderMapperImpl());
    result.add(new jp.ralralia.core.DataBinderMapperImpl());
    result.add(new jp.ralralia.core.bindings.DataBinderMapperImpl());
    result.add(new jp.ralralia.core.legacy.DataBinderMapperImpl());
    result.add(new jp.ralralia.moneytreex.databinding.DataBinderMapperImpl());
    result.add(new jp.ralralia.offers.DataBinderMapperImpl());
    result.add(new jp.ralralia.onboarding.DataBinderMapperImpl());
    result.add(new jp.ralralia.resources.DataBinderMapperImpl());
    // The modules whose mapper is not in the build yet are named, as in
    // androidx.databinding.DataBinderMapperImpl, and added when present.
    for (String module : new String[] {"category", "chart", "expenses", "notification", "paywall",
        "receipt", "setting", "vault"}) {
      // Each name is built as jp.ralralia. + module + .DataBinderMapperImpl, for example
      // jp.ralralia.chart.DataBinderMapperImpl. The class needs a no-argument constructor it can
      // call. A missing class, missing constructor, access failure or constructor exception all
      // raise a ReflectiveOperationException, and that module is left out. A ClassCastException is
      // not a ReflectiveOperationException, so it is not caught.
      try {
        result.add((DataBinderMapper) Class.forName("jp.ralralia." + module + ".DataBinderMapperImpl")
            .getDeclaredConstructor().newInstance());
      } catch (ReflectiveOperationException notBuilt) {
        // left to MergedDataBinderMapper's own lookup by package
      }
    }
    // A new list is built on every call, so callers can modify it without affecting later calls.
    return result;
  }

  /**
   * Turns a view tag into a layout resource id through LayoutTagIds. Null and unknown tags both
   * give 0, the same "no layout" value layoutCodes returns. Example: layout/row_position_0 returns
   * LayoutIds.rowPosition, which layoutCodes then maps to code 28.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the lookup so a null tag returns 0 directly.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagIds.tagLayouts.get(tag);
    // HashMap.get returns null for a missing key, so the null test must come before unboxing to
    // int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a bindable-property id from BrIdNames. An id outside 0 to 94 gives null,
   * because SparseArray.get returns null for a missing key. Example: 85 gives transaction.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdNames.brIdNames.get(localId);
    return tmpVal;
  }

  /**
   * A holder class for the tag-to-layout-id table. Java runs a nested class's static initializer
   * on its first use, so the table is built when getLayoutId first reads it rather than when the
   * outer class loads. Being abstract, the class itself cannot be instantiated.
   */
  private static abstract class LayoutTagIds {
    /**
     * Keys are the same layout/<name>_0 strings the helper switches compare against. A tag handled
     * in a helper but missing here cannot be resolved by getLayoutId.
     */
    private final static HashMap<String, Integer> tagLayouts = new HashMap<String, Integer>(51);

    static {
      // Entries follow layoutCodes in the same order, 55 in both tables, with one tag per layout
      // id.
      tagLayouts.put("layout/account_detail_0", LayoutIds.accountDetail);
      tagLayouts.put("layout/account_filter_0", LayoutIds.accountFilter);
      tagLayouts.put("layout/activity_account_balances_0", LayoutIds.activityAccountBalances);
      tagLayouts.put("layout/activity_cash_tracking_list_0", LayoutIds.activityQuaneLixList);
      tagLayouts.put("layout/activity_download_0", LayoutIds.activityDownload);
      tagLayouts.put("layout/activity_notification_matched_receipt_0", LayoutIds.activityNotificationMatchedReceipt);
      tagLayouts.put("layout/activity_notification_settings_0", LayoutIds.activityNotificationSettings);
      tagLayouts.put("layout/activity_summary_card_0", LayoutIds.activitySummaryCard);
      tagLayouts.put("layout/activity_transaction_0", LayoutIds.activityTransaction);
      tagLayouts.put("layout/activity_web_view_0", LayoutIds.activityWebView);
      tagLayouts.put("layout/column_transaction_attachments_0", LayoutIds.columnTransactionAttachments);
      tagLayouts.put("layout/fragment_notification_list_0", LayoutIds.fragmentNotificationList);
      tagLayouts.put("layout/fragment_region_selector_0", LayoutIds.fragmentRegionSelector);
      tagLayouts.put("layout/fragment_summary_balances_0", LayoutIds.fragmentSummaryBalances);
      tagLayouts.put("layout/layout_number_keyboard_with_handler_0", LayoutIds.layoutNumberKeyboardWithHandler);
      tagLayouts.put("layout/listview_fab_margin_footer_0", LayoutIds.listviewFabMarginFooter);
      tagLayouts.put("layout/listview_footer_0", LayoutIds.listviewFooter);
      tagLayouts.put("layout/pending_transaction_0", LayoutIds.pendingTransaction);
      tagLayouts.put("layout/recycler_view_0", LayoutIds.recyclerView);
      tagLayouts.put("layout/recycler_view_side_padding_0", LayoutIds.recyclerViewSidePadding);
      tagLayouts.put("layout/row_account_summary_0", LayoutIds.rowAccountSummary);
      tagLayouts.put("layout/row_account_with_checkbox_0", LayoutIds.rowAccountWithCheckbox);
      tagLayouts.put("layout/row_calendar_event_0", LayoutIds.rowCalendarEvent);
      tagLayouts.put("layout/row_cash_transaction_0", LayoutIds.rowCashTransaction);
      tagLayouts.put("layout/row_check_all_accounts_0", LayoutIds.rowCheckAllAccounts);
      tagLayouts.put("layout/row_past_claim_0", LayoutIds.rowPastClaim);
      tagLayouts.put("layout/row_pending_transaction_0", LayoutIds.rowPendingTransaction);
      tagLayouts.put("layout/row_position_0", LayoutIds.rowPosition);
      tagLayouts.put("layout/row_section_header_cash_transaction_0", LayoutIds.rowSectionHeaderCashTransaction);
      tagLayouts.put("layout/row_section_header_date_0", LayoutIds.rowSectionHeaderDate);
      tagLayouts.put("layout/row_section_header_date_subtotal_0", LayoutIds.rowSectionHeaderDateSubtotal);
      tagLayouts.put("layout/row_summary_balances_0", LayoutIds.rowSummaryBalances);
      tagLayouts.put("layout/row_summary_balances_account_0", LayoutIds.rowSummaryBalancesAccount);
      tagLayouts.put("layout/row_summary_balances_account_with_available_balance_0", LayoutIds.rowSummaryBalancesAccountWithAvailableBalance);
      tagLayouts.put("layout/row_summary_points_0", LayoutIds.rowSummaryPoints);
      tagLayouts.put("layout/row_summary_spending_0", LayoutIds.rowSummarySpending);
      tagLayouts.put("layout/row_summary_spending_category_0", LayoutIds.rowSummarySpendingCategory);
      tagLayouts.put("layout/row_transaction_0", LayoutIds.rowTransaction);
      tagLayouts.put("layout/row_transaction_monthly_header_0", LayoutIds.rowTransactionMonthlyHeader);
      tagLayouts.put("layout/summary_account_balances_0", LayoutIds.summaryAccountBalances);
      tagLayouts.put("layout/summary_balances_alert_header_0", LayoutIds.summaryBalancesAlertHeader);
      tagLayouts.put("layout/summary_balances_group_view_0", LayoutIds.summaryBalancesGroupView);
      tagLayouts.put("layout/summary_card_footer_0", LayoutIds.summaryCardFooter);
      tagLayouts.put("layout/summary_spendings_0", LayoutIds.summarySpendings);
      tagLayouts.put("layout/summary_work_expenses_0", LayoutIds.summaryWorkExpenses);
      tagLayouts.put("layout/tab_summary_corporate_0", LayoutIds.tabSummaryCorporate);
      tagLayouts.put("layout/tab_summary_expenses_0", LayoutIds.tabSummaryExpenses);
      tagLayouts.put("layout/tab_summary_personal_0", LayoutIds.tabSummaryPersonal);
      tagLayouts.put("layout/transaction_action_change_sign_0", LayoutIds.transactionActionChangeSign);
      tagLayouts.put("layout/transaction_list_0", LayoutIds.transactionList);
      // The last five values use the same id classes as their layoutCodes entries. A tag found
      // here therefore resolves to an id that layoutCodes also knows.
      tagLayouts.put("layout/layout_enter_passcode_0", app.lifecycle.LayoutIds.layout_enter_passcode);
      tagLayouts.put("layout/fragment_cash_transaction_0", R.layout.fragment_cash_transaction);
      tagLayouts.put("layout/detail_toolbar_0", R.layout.detail_toolbar);
      tagLayouts.put("layout/activity_summary_spending_transaction_0", R.layout.activity_summary_spending_transaction);
      tagLayouts.put("layout/transaction_row_0", R.layout.transaction_row);
    }
  }

  /**
   * Like LayoutTagIds, a holder whose table is built on first use, here the first call to
   * convertBrIdToString.
   */
  private static abstract class BrIdNames {
    /**
     * The initial size of 95 equals the number of ids, 0 to 94, put below, so the array does not
     * need to grow while it is filled.
     */
    private final static SparseArray<String> brIdNames = new SparseArray<String>(95);

    static {
      // Id 0 is _all. Ids 1 to 94 follow in ascending order of name, with uppercase sorting before
      // lowercase, as subTitle at 79 before subtitle at 80 shows.
      brIdNames.put(0, "_all");
      brIdNames.put(1, "account");
      brIdNames.put(2, "amount");
      brIdNames.put(3, "canOpenTransaction");
      brIdNames.put(4, "category");
      brIdNames.put(5, "claim");
      brIdNames.put(6, "claimDescription");
      brIdNames.put(7, "count");
      brIdNames.put(8, "credential");
      brIdNames.put(9, "currency");
      brIdNames.put(10, "data");
      brIdNames.put(11, "date");
      brIdNames.put(12, "description");
      brIdNames.put(13, "didFail");
      brIdNames.put(14, "doesPickForTransaction");
      brIdNames.put(15, "email");
      brIdNames.put(16, "expenseLabel");
      brIdNames.put(17, "feature");
      brIdNames.put(18, "handler");
      brIdNames.put(19, "hasData");
      brIdNames.put(20, "hasDate");
      brIdNames.put(21, "hasDecimalPoint");
      brIdNames.put(22, "hasTransactions");
      brIdNames.put(23, "headerData");
      brIdNames.put(24, "imageId");
      brIdNames.put(25, "institution");
      brIdNames.put(26, "institutionType");
      brIdNames.put(27, "isAtmCategory");
      brIdNames.put(28, "isAutoRun");
      brIdNames.put(29, "isAvailable");
      brIdNames.put(30, "isAvailableZensaRenOption");
      brIdNames.put(31, "isCheckable");
      brIdNames.put(32, "isForClaim");
      brIdNames.put(33, "isFrequencyConfigurable");
      brIdNames.put(34, "isMatchedExpensesEnabled");
      brIdNames.put(35, "isReadonly");
      brIdNames.put(36, "isRecent");
      brIdNames.put(37, "isSelectedDaily");
      brIdNames.put(38, "isSelectedManaged");
      brIdNames.put(39, "isYearlyByDefault");
      brIdNames.put(40, "listener");
      brIdNames.put(41, "message");
      brIdNames.put(42, "messageId");
      brIdNames.put(43, "model");
      brIdNames.put(44, "month");
      brIdNames.put(45, "monthly");
      brIdNames.put(46, "monthlySubTitle");
      brIdNames.put(47, "nextRefresh");
      brIdNames.put(48, "nextUpdateText");
      brIdNames.put(49, "noSearchResult");
      brIdNames.put(50, "notClaimed");
      brIdNames.put(51, "notFoundSearchResult");
      brIdNames.put(52, "notification");
      brIdNames.put(53, "numberOfItems");
      brIdNames.put(54, "numberOfTransactions");
      brIdNames.put(55, "onButtonClicked");
      brIdNames.put(56, "onCheckedChanged");
      brIdNames.put(57, "onClickCallToAction");
      brIdNames.put(58, "onClickContinueAuth");
      brIdNames.put(59, "onClickInfoBanner");
      brIdNames.put(60, "onClickPrivacyPolicy");
      brIdNames.put(61, "onClickUpgrade");
      brIdNames.put(62, "onClicked");
      brIdNames.put(63, "onDailyClicked");
      brIdNames.put(64, "onLearnMoreClicked");
      brIdNames.put(65, "onLinkClicked");
      brIdNames.put(66, "onManagedClicked");
      brIdNames.put(67, "plan");
      brIdNames.put(68, "preference");
      brIdNames.put(69, "progress");
      brIdNames.put(70, "resourceId");
      brIdNames.put(71, "selected");
      brIdNames.put(72, "showAutoMatchedIcon");
      brIdNames.put(73, "showEmptyRoom");
      brIdNames.put(74, "showUpgradePath");
      brIdNames.put(75, "showYear");
      brIdNames.put(76, "state");
      brIdNames.put(77, "status");
      brIdNames.put(78, "statusText");
      // subTitle and subtitle differ only in letter case, yet each is a separate name with its own
      // id.
      brIdNames.put(79, "subTitle");
      brIdNames.put(80, "subtitle");
      brIdNames.put(81, "text");
      brIdNames.put(82, "textColor");
      brIdNames.put(83, "title");
      brIdNames.put(84, "titleId");
      brIdNames.put(85, "transaction");
      brIdNames.put(86, "transactionsMonth");
      brIdNames.put(87, "upload");
      brIdNames.put(88, "viewBinding");
      brIdNames.put(89, "viewMode");
      brIdNames.put(90, "viewModel");
      brIdNames.put(91, "week");
      brIdNames.put(92, "year");
      brIdNames.put(93, "yearly");
      brIdNames.put(94, "yearlySubTitle");
    }
  }
}
