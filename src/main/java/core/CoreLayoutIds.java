package core;

import jp.ralralia.ralralia.R;

/** Layout ids of the shared list rows, by name. */
public abstract class CoreLayoutIds {
    public static int rowSectionHeader = R.layout.row_section_header;
    public static int lastUpdated = R.layout.last_updated;
}
