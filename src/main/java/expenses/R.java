package expenses;

/** The unclaimed-expenses page's layout, under the app's generated R. */
public final class R {
    public static final class layout {
        public static final int unclaimed_expenses = jp.ralralia.ralralia.R.layout.unclaimed_expenses;
    }
}
