/*
 * Each field copies one R.string id. Being final, unlike the neighbouring id holders, none can be
 * reassigned after the class loads.
 */
package app.resources;

import jp.ralralia.ralralia.R;

/** The balances cards' strings, by name. */
public final class Id {
    /**
     * The six PLAIN_ group fields come first, then the two account texts and the add-institution
     * action, each matching a balances_ string name.
     */
    public static final int PLAIN_BANKS = R.string.balances_group_banks;
    public static final int PLAIN_CARDS = R.string.balances_group_cards;
    public static final int PLAIN_EMONEY = R.string.balances_group_emoney;
    public static final int PLAIN_REWARDS = R.string.balances_group_rewards;
    public static final int PLAIN_INVESTMENTS = R.string.balances_group_investments;
    public static final int PLAIN_OTHER_ASSETS = R.string.balances_group_other_assets;
    public static final int PLAIN_ADD_FIRST_ACCOUNT = R.string.balances_add_first_account;
    public static final int PLAIN_LINK_ACCOUNT_HINT = R.string.balances_link_account_hint;
    public static final int ACTION_ADD_FINANCIAL_INSTITUTION = R.string.balances_add_financial_institution;
}
