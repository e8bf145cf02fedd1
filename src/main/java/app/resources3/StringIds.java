/*
 * Renames string resource ids from the app's generated R for the screens that read them; each
 * field holds the same int as its resource.
 */
package app.resources3;

import jp.ralralia.ralralia.R;

/** Texts of the log-in and sign-up screens and of their dialogs. */
public final class StringIds {
    /**
     * Title and message pairs for the error and reset dialogs, one pair for each outcome.
     */
    public static final int noNetworkTitle = R.string.no_network_title;
    public static final int noNetworkMessage = R.string.no_network_message;
    public static final int loginFailedTitle = R.string.login_failed_title;
    public static final int loginFailedMessage = R.string.login_failed_message;
    public static final int resetFailedTitle = R.string.reset_failed_title;
    public static final int resetFailedMessage = R.string.reset_failed_message;
    public static final int resetSentTitle = R.string.reset_sent_title;
    public static final int resetSentMessage = R.string.reset_sent_message;
    /**
     * Terms text and link text of the sign-up screen, whose link colour is ColorIds.termsLink.
     */
    public static final int termsText = R.string.terms_text;
    public static final int termsLinkText = R.string.terms_link_text;

    // The transaction screen's toolbar title (TransactionActivity).
    public static final int transaction_title = R.string.transaction_title;

    // The cash-tracking list (QuaneLixListFragment): search, swipe-to-delete and its failure.
    public static final int searchHint = R.string.resyndicate_transaction_list_search_hint;
    /**
     * The field names follow the screen's use, not the names of the resources they point at, as
     * this title shows.
     */
    public static final int searchResultTitle = R.string.resyndicate_expenditure_loading_value;
    public static final int confirmDeleteTitle = R.string.confirm_delete_cash_tx_title;
    public static final int confirmDeleteMessage = R.string.confirm_delete_cash_tx_message;
    /**
     * Shared delete, cancel and general-message strings, given names for the delete dialog and its
     * failure.
     */
    public static final int deleteButton = R.string.delete;
    public static final int cancelButton = R.string.cancel;
    public static final int errorMessage = R.string.general_message;
}
