package resources;

/** The resources its importers read, under the app's generated R. */
public final class R {
    public static final class string {
        public static final int feedback_sent_message = jp.ralralia.ralralia.R.string.feedback_sent_message;
    }
}
