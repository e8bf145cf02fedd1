package app.fragment;

/**
 * Public static non-final fields: any code can overwrite an ID, and later readers see it.
 */
public abstract class LayoutIds {
    public static int layoutFirst=2131558518;

    public static int layoutSecond=jp.ralralia.ralralia.R.layout.fragment_edit_notification_preference;

    public static int layoutThird=jp.ralralia.ralralia.R.layout.fragment_notification_matched_receipt;

    public static int layoutFourth=2131558696;

    public static int layoutFifth=2131558697;

    public static int layoutSixth=jp.ralralia.ralralia.R.layout.row_notification_receipt;

    public static int layoutSeventh=2131558699;

    public static int layoutEighth=jp.ralralia.ralralia.R.layout.row_notification_settings;

    public static int settingsForm=jp.ralralia.ralralia.R.layout.fragment_edit_notification_preference;

    public static int layoutNinth=2131558718;
}
