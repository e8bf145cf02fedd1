package app.ids;

/** The layout id of the expenses page of the work-expenses tab. */
public final class LayoutIds {
    public static int TAB_SUMMARY_EXPENSES = jp.ralralia.ralralia.R.layout.tab_summary_expenses;
}
