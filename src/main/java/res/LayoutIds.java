package res;

import jp.ralralia.ralralia.R;

/** Layout ids of the summary lists' rows, by name. */
public abstract class LayoutIds {
    public static int rowSummaryPoints = R.layout.row_summary_points;
    public static int summaryCardFooter = R.layout.summary_card_footer;
}
