package jp.ralralia.expenses;

/** The layouts of the expenses module's mapper, under the app's generated R. */
public final class R {
    public static final class layout {
        public static final int add_transaction_to_claim = jp.ralralia.ralralia.R.layout.add_transaction_to_claim;
        public static final int add_transaction_to_claim_from_calendar = jp.ralralia.ralralia.R.layout.add_transaction_to_claim_from_calendar;
        public static final int create_claim = jp.ralralia.ralralia.R.layout.create_claim;
        public static final int dialog_change_claim_title = jp.ralralia.ralralia.R.layout.dialog_change_claim_title;
        public static final int existing_claim = jp.ralralia.ralralia.R.layout.existing_claim;
        public static final int export_claim_index = jp.ralralia.ralralia.R.layout.export_claim_index;
        public static final int fragment_download_account_transactions = jp.ralralia.ralralia.R.layout.fragment_download_account_transactions;
        public static final int move_transaction_to_claim = jp.ralralia.ralralia.R.layout.move_transaction_to_claim;
        public static final int review_matched_expenses = jp.ralralia.ralralia.R.layout.review_matched_expenses;
        public static final int row_date = jp.ralralia.ralralia.R.layout.row_date;
        public static final int row_move_claim_transaction = jp.ralralia.ralralia.R.layout.row_move_claim_transaction;
        public static final int row_review_matched_expense = jp.ralralia.ralralia.R.layout.row_review_matched_expense;
        public static final int row_transaction_claim = jp.ralralia.ralralia.R.layout.row_transaction_claim;
        public static final int row_transaction_claim_radiobutton = jp.ralralia.ralralia.R.layout.row_transaction_claim_radiobutton;
        public static final int row_transaction_claim_simple = jp.ralralia.ralralia.R.layout.row_transaction_claim_simple;
        public static final int unclaimed_expenses = jp.ralralia.ralralia.R.layout.unclaimed_expenses;
    }
}
