package app.res;

/** The resources its importers read, under the app's generated R. */
public final class R {
    public static final class id {
        public static final int title = jp.ralralia.ralralia.R.id.title;
        public static final int toolbarContainer = jp.ralralia.ralralia.R.id.toolbar_container;
        public static final int list = jp.ralralia.ralralia.R.id.list;
    }
}
