package app.config2;

import jp.ralralia.ralralia.R;

/** Layout ids its importers read, by name. */
public abstract class LayoutIds {
    // A list's date section header (app.binding3.DateLabelBinding).
    public static int dateLabel = R.layout.row_section_header_date;
    // The app bar most screens include (app.binding3.ScreenLayoutBinding).
    public static int commonAppbarLayout = R.layout.common_appbar_layout;
    // The cash-tracking list (app.binding3.EmptyRoomBinding).
    public static int emptyRoom = R.layout.activity_cash_tracking_list;
}
