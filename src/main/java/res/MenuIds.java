package res;

/** Menu ids its importers read, by name. */
public abstract class MenuIds {
    // The save item of a manual account's balances.
    public static int ACCOUNT_BALANCES_MENU = jp.ralralia.ralralia.R.menu.account_balances_menu;
    // The cash-tracking list's search.
    public static int quaneLixMenu = jp.ralralia.ralralia.R.menu.search;
}
