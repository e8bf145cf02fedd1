/*
 * Static, non-final int fields holding string resource ids, plus three menu ids. The first four
 * are fixed numbers; the rest are R references grouped by screen. Because the fields are not
 * final, any caller may reassign them, and readers see whatever value was stored last.
 */
package app.fragment;

public abstract class StringIds {
    /**
     * Unlike the R references below, these numbers stay as written when the resource table is
     * rebuilt.
     */
    public static int stringFirst=2131689474;

    public static int stringSecond=2131689475;

    public static int stringThird=2131689476;

    public static int stringFourth=2131689487;

    // The title of the passcode lock timeout screen (jp.ralralia.setting.MTChangePasscodeTimeoutActivity).
    public static int passcodeTimeoutTitle = jp.ralralia.ralralia.R.string.settings_subject_pin_lock_timeout;

    // The category updates' toolbar menus, one a selection mode (CategoryUpdatesFragment).
    public static int individualMenu = jp.ralralia.ralralia.R.menu.category_updates_individual;
    /**
     * multipleMenu and selectedAllMenu, like individualMenu, are R.menu ids, so they suit menu
     * inflation rather than getString.
     */
    public static int multipleMenu = jp.ralralia.ralralia.R.menu.category_updates_multiple;
    public static int selectedAllMenu = jp.ralralia.ralralia.R.menu.category_updates_selected_all;

    // The account settings menu (jp.ralralia.setting.AccountSettingsFragment).
    public static int disableBiometricsTitle = jp.ralralia.ralralia.R.string.settings_disable_biometrics_title;
    /**
     * Like disableBiometricsTitle, every field through subscriptionRestored is an R.string
     * reference; changePasscodePrompt alone lacks the settings_ prefix.
     */
    public static int disableBiometricsMessage = jp.ralralia.ralralia.R.string.settings_disable_biometrics_message;
    public static int biometricsDisabled = jp.ralralia.ralralia.R.string.settings_biometrics_disabled;
    public static int emailConfirmationSent = jp.ralralia.ralralia.R.string.settings_email_confirmation_sent;
    public static int emailConfirmationFailed = jp.ralralia.ralralia.R.string.settings_email_confirmation_failed;
    public static int changeEmailPrompt = jp.ralralia.ralralia.R.string.settings_change_email_prompt;
    public static int changePasswordPrompt = jp.ralralia.ralralia.R.string.settings_change_password_prompt;
    public static int changePasscodePrompt = jp.ralralia.ralralia.R.string.change_passcode_prompt;
    public static int changeTimeoutPrompt = jp.ralralia.ralralia.R.string.settings_change_timeout_prompt;
    public static int deleteAccountPrompt = jp.ralralia.ralralia.R.string.settings_delete_account_prompt;
    public static int logoutTitle = jp.ralralia.ralralia.R.string.settings_logout_title;
    public static int logoutMessage = jp.ralralia.ralralia.R.string.settings_logout_message;
    public static int invalidSubscriptionTitle = jp.ralralia.ralralia.R.string.settings_invalid_subscription_title;
    public static int invalidSubscriptionMessage = jp.ralralia.ralralia.R.string.settings_invalid_subscription_message;
    public static int subscriptionRestored = jp.ralralia.ralralia.R.string.settings_subscription_restored;
}
