package res;

import jp.ralralia.ralralia.R;

/** Layout ids its importers read, by name. */
public abstract class LayoutIds {
    public static int ACCOUNT_BALANCES = R.layout.activity_account_balances;
    public static int activitySummaryBalancesAccounts = R.layout.activity_summary_balances_accounts;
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
}
