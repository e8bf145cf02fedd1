package app.res;

import jp.ralralia.ralralia.R;

/** View ids of the summary pages' bindings, by name. */
public abstract class ViewIds {
    public static int actionButton = R.id.action_button;
    public static int container = R.id.container;
    public static int fab = R.id.fab;
    public static int pager = R.id.pager;
    public static int recyclerView = R.id.recycler_view;
    public static int tabLayout = R.id.tab_layout;
    public static int toolbar = R.id.toolbar;
}
