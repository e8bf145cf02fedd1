package app.lifecycle;

import jp.ralralia.ralralia.R;

/** Menus of the log-in and sign-up screens. */
public final class MenuIds {
    public static final int loginMenu = R.menu.menu_login;
    public static final int registerMenu = R.menu.menu_register;
}
