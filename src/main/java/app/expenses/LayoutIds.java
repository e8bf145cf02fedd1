package app.expenses;

import jp.ralralia.ralralia.R;

/** Layouts of the expense screens, by name. */
public abstract class LayoutIds {
    public static int addTransactionToClaim = R.layout.add_transaction_to_claim;
}
