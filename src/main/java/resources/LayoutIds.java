package resources;

import jp.ralralia.ralralia.R;

/** Layouts of the dated amount rows (ReceiptListItemBinding), by name. */
public final class LayoutIds {
    public static final int receiptListItem = R.layout.row_transaction;
    public static final int itemSummary = R.layout.row_summary_spending_category;
}
