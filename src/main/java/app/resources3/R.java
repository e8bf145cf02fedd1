package app.resources3;

/** The resources its importers read, under the app's generated R. */
public final class R {
    public static final class string {
        public static final int this_month = jp.ralralia.ralralia.R.string.this_month;
    }
}
