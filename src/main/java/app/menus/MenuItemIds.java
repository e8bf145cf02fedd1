package app.menus;

import jp.ralralia.ralralia.R;

/** Menu items of the expense screens, by name. */
public abstract class MenuItemIds {
    public static int search = R.id.action_search;
    public static int done = R.id.action_filter_accounts;
}
