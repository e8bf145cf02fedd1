package app.resources3;

/** Menu ids that the work-expenses tab reads. */
public final class MenuIds {
    public static int summary_options = jp.ralralia.ralralia.R.menu.summary_options;
}
