package app.ids;

import jp.ralralia.ralralia.R;

/** Layout ids its importers read, by name. */
public final class LayoutIds {
    /** The layout id of the expenses page of the work-expenses tab. */
    public static int TAB_SUMMARY_EXPENSES = R.layout.tab_summary_expenses;
    // The transaction screen (jp.ralralia.ralralia.view.quaneLix.TransactionActivity).
    public static int activity_transaction = R.layout.activity_transaction;
    // A pending transaction's detail (pendingtransaction.PendingTransactionFragment).
    public static int pending_transaction = R.layout.pending_transaction;
    // The list page of the claim picker (account.filter.TransactionListFragment).
    public static int transaction_list = R.layout.transaction_list;
}
