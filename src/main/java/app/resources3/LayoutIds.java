package app.resources3;

/** Layout ids that the work-expenses tab and its corporate page read. */
public final class LayoutIds {
    public static int summary_work_expenses = jp.ralralia.ralralia.R.layout.summary_work_expenses;
    public static int tab_summary_corporate = jp.ralralia.ralralia.R.layout.tab_summary_corporate;
}
