package app.ids;

import jp.ralralia.ralralia.R;

/** View ids its importers read, by name. */
public abstract class ViewIds {
    // The fragment frame of the transaction screen (TransactionActivity).
    public static int fragment_container = R.id.fragment_container;
    // The region picker's list (app.binding3.ScreenLayoutBinding).
    public static int listView = R.id.list_view;
    // The expenses module's rows (RowTransactionClaimBinding2, RowReviewMatchedExpenseBinding).
    public static int endGuideline = R.id.end_guideline;
    public static int startGuideline = R.id.start_guideline;
    public static int topBarrier = R.id.top_barrier;
    public static int bottomBarrier = R.id.bottom_barrier;
    public static int endBarrier = R.id.end_barrier;
    public static int checkBox = R.id.check_box;
    // The expenses host's title line (app.di3.HostViewProvider.getSubtitleView).
    public static int subtitle = R.id.toolbar_title;
}
