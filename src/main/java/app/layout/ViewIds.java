package app.layout;

import jp.ralralia.ralralia.R;

/** Views of the expenses host that app.di3.HostViewProvider looks up. */
public final class ViewIds {
    public static final int toolbar = R.id.toolbar;
    public static final int tab_layout = R.id.tab_layout;
}
