package app.dialog;

/** The resources of this package's dialogs, under the app's generated R. */
public final class R {
    public static final class layout {
        public static final int dialog_loading = jp.ralralia.ralralia.R.layout.dialog_loading;
    }

    public static final class id {
        public static final int message = jp.ralralia.ralralia.R.id.message;
    }
}
