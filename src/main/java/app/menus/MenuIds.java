package app.menus;

import jp.ralralia.ralralia.R;

/** Menus of the expense screens, by name. */
public abstract class MenuIds {
    // The claim picker's search and account filter (account.filter.AddTransactionToClaimFragment).
    public static int addTransactionMenu = R.menu.add_transaction_to_claim;
}
