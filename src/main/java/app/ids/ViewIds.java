package app.ids;

import jp.ralralia.ralralia.R;

/** View ids its importers read, by name. */
public abstract class ViewIds {
    // The fragment frame of the transaction screen (TransactionActivity).
    public static int fragment_container = R.id.fragment_container;
    // The region picker's list (app.binding3.ScreenLayoutBinding).
    public static int listView = R.id.list_view;
}
