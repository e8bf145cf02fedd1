package app.expenses;

/** The matched-expenses review's layouts, under the app's generated R. */
public final class R {
    public static final class layout {
        public static final int review_matched_expenses = jp.ralralia.ralralia.R.layout.review_matched_expenses;
        public static final int expense_row = jp.ralralia.ralralia.R.layout.row_review_matched_expense;
    }
}
