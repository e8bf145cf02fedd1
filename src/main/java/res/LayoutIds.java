package res;

import jp.ralralia.ralralia.R;

/** Layout ids its importers read, by name. */
public abstract class LayoutIds {
    public static int activitySummaryBalancesAccounts = R.layout.activity_summary_balances_accounts;
    public static int CategorySummaryTabStoresResultTransferSamples = R.layout.tab_summary_personal;
    public static int rowSummaryPoints = R.layout.row_summary_points;
    public static int summaryCardFooter = R.layout.summary_card_footer;
    // The notification settings list (jp.ralralia.ralralia.view.notification.MTNotificationSettingsActivity).
    public static int recyclerToolbar = jp.ralralia.ralralia.R.layout.activity_notification_settings;
    // The matched-receipt screen (NotificationMatchedReceiptActivity).
    public static int appBarContainer = R.layout.activity_notification_matched_receipt;
}
