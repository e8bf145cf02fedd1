package app.resources;

import jp.ralralia.ralralia.R;

/** Menu ids that MoveTransactionFragment reads, by name. */
public final class MenuIds {
    public static int search_menu = R.menu.search_menu;
}
