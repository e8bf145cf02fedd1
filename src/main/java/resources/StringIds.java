/*
 * Names string resource ids from the app's generated R as public static final ints. They run in
 * groups that share a prefix: shared buttons, exit confirmation, passcode, alerts, empty lists,
 * biometrics, email, account changes, logout and subscriptions. Two names are aliases:
 * positiveButtonText holds the same id as ok, and negativeButtonText the same id as cancel.
 */
package resources;

import jp.ralralia.ralralia.R;

/** Texts of the legacy base screens, of the account settings and of the text-input dialog. */
public final class StringIds {
    public static final int ok = R.string.ok;
    public static final int cancel = R.string.cancel;
    /**
     * Points at the same resource as ok, so editing that string's text changes both labels.
     */
    public static final int positiveButtonText = R.string.ok;
    /**
     * Points at the same resource as cancel, so the two always show the same text.
     */
    public static final int negativeButtonText = R.string.cancel;
    /**
     * These three form one confirmation: a message plus its positive and negative button labels.
     */
    public static final int exitConfirmMessage = R.string.exit_confirm_message;
    public static final int exitConfirmPositive = R.string.exit_confirm_positive;
    public static final int exitConfirmNegative = R.string.exit_confirm_negative;
    /**
     * The passcode error has its own title and message, separate from the default alert pair
     * below.
     */
    public static final int passcodeErrorTitle = R.string.passcode_error_title;
    public static final int passcodeErrorMessage = R.string.passcode_error_message;
    public static final int defaultAlertTitle = R.string.default_alert_title;
    public static final int defaultAlertMessage = R.string.default_alert_message;
    public static final int passcodeHint = R.string.passcode_hint;
    public static final int passcodeMessage = R.string.passcode_message;
    /**
     * There are two empty states: one for a list with no items, and one for a search with no
     * results.
     */
    public static final int emptyListMessage = R.string.empty_list_message;
    public static final int emptySearchMessage = R.string.empty_search_message;
    /**
     * A title and message for turning biometrics off, followed by the notice shown once it is off.
     */
    public static final int disableBiometricsTitle = R.string.disable_biometrics_title;
    public static final int disableBiometricsMessage = R.string.disable_biometrics_message;
    public static final int biometricsDisabled = R.string.biometrics_disabled;
    /**
     * The sent and failed results of a confirmation email request.
     */
    public static final int emailConfirmationSent = R.string.email_confirmation_sent;
    public static final int emailConfirmationFailed = R.string.email_confirmation_failed;
    /**
     * The prompts for the account setting changes, one string per setting.
     */
    public static final int changeEmailPrompt = R.string.change_email_prompt;
    public static final int changePasswordPrompt = R.string.change_password_prompt;
    public static final int changePasscodePrompt = R.string.change_passcode_prompt;
    public static final int changeTimeoutPrompt = R.string.change_timeout_prompt;
    public static final int deleteAccountPrompt = R.string.delete_account_prompt;
    public static final int logoutTitle = R.string.logout_title;
    public static final int logoutMessage = R.string.logout_message;
    /**
     * A title and message pair for an invalid subscription; subscriptionRestored below is a single
     * standalone text.
     */
    public static final int invalidSubscriptionTitle = R.string.invalid_subscription_title;
    public static final int invalidSubscriptionMessage = R.string.invalid_subscription_message;
    public static final int subscriptionRestored = R.string.subscription_restored;
}
