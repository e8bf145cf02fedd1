/*
 * Each field copies one R.string id when the class loads.
 */
package app.resources;

import jp.ralralia.ralralia.R;

/** Strings of the claim picker (account.filter.AddTransactionToClaimFragment), by name. */
public abstract class StringIds {
    public static int loadingMessage = R.string.loading_message;
    public static int searchHint = R.string.search;
    public static int claimTargetTitle = R.string.title_add_claim;
    public static int otherTargetTitle = R.string.picker_receipt_title;
    /**
     * The claim and other titles differ, but both tab pairs read picker_list_tab and
     * picker_calendar_tab, so the first tabs match each other and so do the second tabs.
     */
    public static int claimFirstTab = R.string.picker_list_tab;
    public static int claimSecondTab = R.string.picker_calendar_tab;
    public static int otherFirstTab = R.string.picker_list_tab;
    public static int otherSecondTab = R.string.picker_calendar_tab;
}
