package ui;

import jp.ralralia.ralralia.R;

/** The search menu of the legacy list screens. */
public final class MenuIds {
    public static final int search = R.menu.search;
}
