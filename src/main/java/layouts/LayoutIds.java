package layouts;

import jp.ralralia.ralralia.R;

/** Layout ids of the rows of a balance group's accounts, by name. */
public abstract class LayoutIds {
    public static int summaryBalancesAlertHeader = R.layout.summary_balances_alert_header;
    public static int rowSummaryBalancesAccount = R.layout.row_summary_balances_account;
    public static int rowSummaryBalancesAccountWithAvailableBalance = R.layout.row_summary_balances_account_with_available_balance;
    public static int summaryCardFooter = R.layout.summary_card_footer;
    public static int claim_item = R.layout.row_move_claim_transaction;
    public static int hintField = R.layout.dialog_change_claim_title;
    // A day of the claim picker's calendar strip (app.claims.DateStripAdapter).
    public static int header = R.layout.row_date;
    // The calendar page of the claim picker (account.filter.CalendarClaimFragment).
    public static int addTransactionToClaimFromCalendar = R.layout.add_transaction_to_claim_from_calendar;
}
