/*
 * Maps names to the app's generated layout ids as public static, non-final ints, so importers read
 * layouts through one class. Values are read from R when the class initialises. Because the fields
 * are not final, any code may reassign one, and every later read then sees the new id. Several
 * names share one layout. For example, activity_account_balances sits under ACCOUNT_BALANCES and
 * activityAccountBalances, and tab_summary_personal sits under
 * CategorySummaryTabStoresResultTransferSamples and tabSummaryPersonal.
 */
package res;

import jp.ralralia.ralralia.R;

/** Layout ids its importers read, by name. */
public abstract class LayoutIds {
    /**
     * Holds the same id as activityAccountBalances; reassigning one field in code leaves the other
     * on the old layout.
     */
    public static int ACCOUNT_BALANCES = R.layout.activity_account_balances;
    /**
     * Its name does not match its layout: it holds summary_balances_group_view, the same id as
     * summaryBalancesGroupView.
     */
    public static int activitySummaryBalancesAccounts = R.layout.summary_balances_group_view;
    /**
     * Despite its name, it holds tab_summary_personal, the same id as tabSummaryPersonal.
     */
    public static int CategorySummaryTabStoresResultTransferSamples = R.layout.tab_summary_personal;
    public static int rowSummaryPoints = R.layout.row_summary_points;
    public static int summaryCardFooter = R.layout.summary_card_footer;
    // The notification settings list (jp.ralralia.ralralia.view.notification.MTNotificationSettingsActivity).
    public static int recyclerToolbar = jp.ralralia.ralralia.R.layout.activity_notification_settings;
    // The matched-receipt screen (NotificationMatchedReceiptActivity).
    public static int appBarContainer = R.layout.activity_notification_matched_receipt;
    // The notification list (MTNotificationListActivity): the list's frame inside the frame the
    // category updates are added to.
    public static int activityNotificationList = R.layout.activity_notification_list;
    // The notification list's page (notification.NotificationListFragment).
    public static int fragmentNotificationList = R.layout.fragment_notification_list;
    // The app module's data-binding mapper (jp.ralralia.ralralia.DataBinderMapperImpl).
    public static int activityAccountBalances = R.layout.activity_account_balances;
    /**
     * From here through pendingTransaction, each name is its layout file's name in lower camel
     * case.
     */
    public static int activityDownload = R.layout.activity_download;
    /**
     * The same layout as appBarContainer above, under its file name.
     */
    public static int activityNotificationMatchedReceipt = R.layout.activity_notification_matched_receipt;
    /**
     * The same layout as recyclerToolbar above, under its file name.
     */
    public static int activityNotificationSettings = R.layout.activity_notification_settings;
    public static int fragmentRegionSelector = R.layout.fragment_region_selector;
    public static int fragmentSummaryBalances = R.layout.fragment_summary_balances;
    public static int listviewFabMarginFooter = R.layout.listview_fab_margin_footer;
    public static int listviewFooter = R.layout.listview_footer;
    public static int recyclerView = R.layout.recycler_view;
    public static int rowAccountSummary = R.layout.row_account_summary;
    public static int rowAccountWithCheckbox = R.layout.row_account_with_checkbox;
    public static int rowCalendarEvent = R.layout.row_calendar_event;
    public static int rowCashTransaction = R.layout.row_cash_transaction;
    public static int rowCheckAllAccounts = R.layout.row_check_all_accounts;
    public static int rowPendingTransaction = R.layout.row_pending_transaction;
    public static int rowSectionHeaderDate = R.layout.row_section_header_date;
    /**
     * A separate layout from rowSectionHeaderDate; the two date headers are not interchangeable
     * ids.
     */
    public static int rowSectionHeaderDateSubtotal = R.layout.row_section_header_date_subtotal;
    public static int rowSummaryBalancesAccount = R.layout.row_summary_balances_account;
    /**
     * A separate layout from rowSummaryBalancesAccount, not a flag on it; callers choose the row
     * by picking the field.
     */
    public static int rowSummaryBalancesAccountWithAvailableBalance = R.layout.row_summary_balances_account_with_available_balance;
    public static int rowSummarySpendingCategory = R.layout.row_summary_spending_category;
    public static int rowTransaction = R.layout.row_transaction;
    public static int rowTransactionMonthlyHeader = R.layout.row_transaction_monthly_header;
    public static int summaryAccountBalances = R.layout.summary_account_balances;
    public static int summaryBalancesAlertHeader = R.layout.summary_balances_alert_header;
    /**
     * The second name for summary_balances_group_view, shared with
     * activitySummaryBalancesAccounts.
     */
    public static int summaryBalancesGroupView = R.layout.summary_balances_group_view;
    public static int summaryWorkExpenses = R.layout.summary_work_expenses;
    public static int tabSummaryCorporate = R.layout.tab_summary_corporate;
    public static int tabSummaryExpenses = R.layout.tab_summary_expenses;
    /**
     * Shares tab_summary_personal with CategorySummaryTabStoresResultTransferSamples.
     */
    public static int tabSummaryPersonal = R.layout.tab_summary_personal;
    public static int transactionActionChangeSign = R.layout.transaction_action_change_sign;
    public static int transactionList = R.layout.transaction_list;
    public static int accountDetail = R.layout.account_detail;
    public static int activityTransaction = R.layout.activity_transaction;
    public static int activityWebView = R.layout.activity_web_view;
    public static int recyclerViewSidePadding = R.layout.recycler_view_side_padding;
    public static int rowPastClaim = R.layout.row_past_claim;
    public static int rowPosition = R.layout.row_position;
    public static int rowSummaryBalances = R.layout.row_summary_balances;
    public static int summarySpendings = R.layout.summary_spendings;
    public static int accountFilter = R.layout.account_filter;
    public static int columnTransactionAttachments = R.layout.column_transaction_attachments;
    /**
     * A section header layout, separate from the rowCashTransaction item layout.
     */
    public static int rowSectionHeaderCashTransaction = R.layout.row_section_header_cash_transaction;
    public static int pendingTransaction = R.layout.pending_transaction;
    // The home screen's layout (MTSummaryCardActivity), under the name the activity gives it.
    public static int activitySummaryCard = R.layout.summary_card_activity;
    /**
     * The name does not follow the file, activity_cash_tracking_list, so a search by file name
     * will not find this field.
     */
    public static int activityQuaneLixList = R.layout.activity_cash_tracking_list;
    public static int layoutNumberKeyboardWithHandler = R.layout.layout_number_keyboard_with_handler;
    /**
     * Separate from rowSummarySpendingCategory: row_summary_spending and
     * row_summary_spending_category are different layouts.
     */
    public static int rowSummarySpending = R.layout.row_summary_spending;
}
