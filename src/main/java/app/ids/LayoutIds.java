package app.ids;

import jp.ralralia.ralralia.R;

/** Layout ids its importers read, by name. */
public abstract class LayoutIds {
    // The transaction screen (jp.ralralia.ralralia.view.quaneLix.TransactionActivity).
    public static int activity_transaction = R.layout.activity_transaction;
}
