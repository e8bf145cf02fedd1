package app.resources;

import jp.ralralia.ralralia.R;

/** Layout ids that MoveTransactionFragment reads, by name. */
public final class LayoutIds {
    public static int move_transaction_to_claim = R.layout.move_transaction_to_claim;
}
