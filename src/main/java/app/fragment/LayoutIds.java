/*
 * Static, non-final int fields naming layout resources, so any caller can reassign them at
 * runtime. All but layoutSeventh refer to R.layout entries; layoutSeventh is a fixed number that
 * does not follow changes in the resource table.
 */
package app.fragment;

public abstract class LayoutIds {
    public static int layoutFirst=jp.ralralia.ralralia.R.layout.fragment_category_updates;

    public static int layoutSecond=jp.ralralia.ralralia.R.layout.fragment_edit_notification_preference;

    public static int layoutThird=jp.ralralia.ralralia.R.layout.fragment_notification_matched_receipt;

    public static int layoutFourth=jp.ralralia.ralralia.R.layout.row_notification_list;

    public static int layoutFifth=jp.ralralia.ralralia.R.layout.row_notification_list_section;

    public static int layoutSixth=jp.ralralia.ralralia.R.layout.row_notification_receipt;

    public static int layoutSeventh=2131558699;

    public static int layoutEighth=jp.ralralia.ralralia.R.layout.row_notification_settings;

    /**
     * Holds the same layout as layoutSecond.
     */
    public static int settingsForm=jp.ralralia.ralralia.R.layout.fragment_edit_notification_preference;

    public static int layoutNinth=jp.ralralia.ralralia.R.layout.row_transaction_category_update;
}
