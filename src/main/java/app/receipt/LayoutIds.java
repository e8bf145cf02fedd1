package app.receipt;

import jp.ralralia.ralralia.R;

/** Layout ids its importers read, by name. */
public abstract class LayoutIds {
    // One image of a transaction's attachment list (app.transaction.ImageListAdapter).
    public static int receiptImageItem = R.layout.column_transaction_attachments;
}
