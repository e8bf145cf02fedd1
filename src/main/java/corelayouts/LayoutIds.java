package corelayouts;

import jp.ralralia.ralralia.R;

/** The shared layouts the core module binds, by name. */
public abstract class LayoutIds {
    public static int commonAppbarLayout = R.layout.common_appbar_layout;
    public static int rowSectionHeader = R.layout.row_section_header;
}
