package app.expenses;

import jp.ralralia.ralralia.R;

/** Views of the expenses host that its screens set, by name. */
public abstract class ViewIds {
    public static int title = R.id.toolbar_title;
}
