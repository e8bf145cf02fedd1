package app.resources3;

/**
 * These fields are mutable, so they cannot be used in switch case labels.
 */
public abstract class StringResourceIds {

    public static int resIdA = 2131886080;
    public static int resIdB = 2131886083;
    public static int resIdC = 2131886084;
    public static int resIdD = 2131886086;
    public static int resIdE = 2131886087;
    public static int resIdF = 2131886088;

    // The balance group labels (app.groupsummary) and the classic balances card title, by name.
    public static int summaryBalancesTitle = jp.ralralia.ralralia.R.string.summary_balances_title;
    public static int groupBank = jp.ralralia.ralralia.R.string.summary_group_bank;
    public static int groupCreditCard = jp.ralralia.ralralia.R.string.summary_group_credit_card;
    public static int groupStoredValue = jp.ralralia.ralralia.R.string.summary_group_stored_value;
    public static int groupInvestment = jp.ralralia.ralralia.R.string.summary_group_investment;
    public static int groupOther = jp.ralralia.ralralia.R.string.summary_group_other;
}
