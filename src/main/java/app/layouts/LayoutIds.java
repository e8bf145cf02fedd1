package app.layouts;

import jp.ralralia.ralralia.R;

/** Layout ids of an investment account's rows (ui.accounts.TransactionListAdapter), by name. */
public abstract class LayoutIds {
    public static int transactionRow = R.layout.transaction_row;
}
