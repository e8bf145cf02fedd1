/*
 * Holds public static int text ids for the lock screen, the balance groups, the credential form's
 * field errors, the expense counts and the paywall rows, plus a few hard-coded literals. The named
 * fields copy their references once, when the class is initialised. No field is final, so any code
 * can reassign one and every later reader sees the change. Several fields take plurals references
 * rather than strings.
 */
package app.resources3;

public abstract class StringResourceIds {
    // Texts of the lock screen (MTEnterPasscodeActivity).
    public static int enterPasscodeTitle = jp.ralralia.ralralia.R.string.enter_passcode_title;
    public static int forgotPasscodeTitle = jp.ralralia.ralralia.R.string.forgot_passcode_title;
    /**
     * The forgot-passcode title and message come as a pair for the same dialog.
     */
    public static int forgotPasscodeMessage = jp.ralralia.ralralia.R.string.forgot_passcode_message;
    public static int logOut = jp.ralralia.ralralia.R.string.log_out;
    public static int cancel = jp.ralralia.ralralia.R.string.cancel;
    public static int verifyingPasscode = jp.ralralia.ralralia.R.string.verifying_passcode;
    /**
     * The biometric prompt's title, subtitle and negative-button text are three separate
     * references.
     */
    public static int biometricPromptTitle = jp.ralralia.ralralia.R.string.biometric_prompt_title;
    public static int biometricPromptSubtitle = jp.ralralia.ralralia.R.string.biometric_prompt_subtitle;
    public static int biometricPromptNegative = jp.ralralia.ralralia.R.string.biometric_prompt_negative;
    /**
     * This title and message go with tooManyAttemptsConfirm below as one dialog's three texts.
     */
    public static int tooManyAttemptsTitle = jp.ralralia.ralralia.R.string.too_many_attempts_title;
    public static int tooManyAttemptsMessage = jp.ralralia.ralralia.R.string.too_many_attempts_message;
    /**
     * This reads the same reference as logOut, so the confirm button shows the log-out text. The
     * two fields are still separate copies.
     */
    public static int tooManyAttemptsConfirm = jp.ralralia.ralralia.R.string.log_out;
    // The refresh count of a linked service's refresh interval (UpdateIntervalController).
    public static int refreshCount = jp.ralralia.ralralia.R.plurals.MT958_01;

    /**
     * The literals rise from resIdA to resIdF, with gaps after resIdA and resIdC, so the six
     * values are distinct.
     */
    public static int resIdA = 2131886080;
    public static int resIdB = 2131886083;
    public static int resIdC = 2131886084;
    public static int resIdD = 2131886086;
    public static int resIdE = 2131886087;
    public static int resIdF = 2131886088;

    // The balance group labels (app.groupsummary) and the classic balances card title, by name.
    // The owner line of an account without an owner (balances.AccountRow).
    public static int noOwnerName = jp.ralralia.ralralia.R.string.no_owner_name;

    /**
     * The card title comes first, followed by five group labels: bank, credit card, stored value,
     * investment and other.
     */
    public static int summaryBalancesTitle = jp.ralralia.ralralia.R.string.summary_balances_title;
    public static int groupBank = jp.ralralia.ralralia.R.string.summary_group_bank;
    public static int groupCreditCard = jp.ralralia.ralralia.R.string.summary_group_credit_card;
    public static int groupStoredValue = jp.ralralia.ralralia.R.string.summary_group_stored_value;
    public static int groupInvestment = jp.ralralia.ralralia.R.string.summary_group_investment;
    public static int groupOther = jp.ralralia.ralralia.R.string.summary_group_other;

    // The credential form's field errors (jp.ralralia.vault.FieldViewBinder).
    public static int errorRequired = jp.ralralia.ralralia.R.string.vault_error_required;
    /**
     * These four errors cover the length rules: fixed length, a length range, a minimum and a
     * maximum.
     */
    public static int errorFixedLength = jp.ralralia.ralralia.R.string.vault_error_fixed_length;
    public static int errorLengthRange = jp.ralralia.ralralia.R.string.vault_error_length_range;
    public static int errorMinLength = jp.ralralia.ralralia.R.string.vault_error_min_length;
    public static int errorMaxLength = jp.ralralia.ralralia.R.string.vault_error_max_length;
    /**
     * errorNumeric and errorEmail cover the two format checks. The last four cover the hankaku,
     * zenkaku, hiragana and katakana checks.
     */
    public static int errorNumeric = jp.ralralia.ralralia.R.string.vault_error_numeric;
    public static int errorEmail = jp.ralralia.ralralia.R.string.vault_error_email;
    public static int errorHankaku = jp.ralralia.ralralia.R.string.vault_error_hankaku;
    public static int errorZenkaku = jp.ralralia.ralralia.R.string.vault_error_zenkaku;
    public static int errorHiragana = jp.ralralia.ralralia.R.string.vault_error_hiragana;
    public static int errorKatakana = jp.ralralia.ralralia.R.string.vault_error_katakana;
    // Counts of the expenses page (SelectionListBinding).
    public static int autoMatchedCount = jp.ralralia.ralralia.R.plurals.expenses_auto_matched_count;
    /**
     * Both are plurals entries, chosen by a count, and they count different things on the same
     * page.
     */
    public static int transactionCount = jp.ralralia.ralralia.R.plurals.expenses_transaction_count;
    // The unclaimed-expenses page (MainBindingImpl).
    public static int claimCountPlural = jp.ralralia.ralralia.R.plurals.auto_matched_review_count;
    /**
     * Despite their claim names, claimCountPlural reads the auto-matched review plural and
     * claimTypeCountPlural reads the unclaimed-expense plural.
     */
    public static int claimTypeCountPlural = jp.ralralia.ralralia.R.plurals.unclaimed_expense_count;
    // The paywall's rows (jp.ralralia.paywall.PaywallItem).
    public static int headerTitle = jp.ralralia.ralralia.R.string.paywall_item_header_title;
    /**
     * Most paywall rows pair a Title field with a Description field read from matching references;
     * the exceptions are noted below.
     */
    public static int headerDescription = jp.ralralia.ralralia.R.string.paywall_item_header_description;
    public static int corporateBannerTitle = jp.ralralia.ralralia.R.string.paywall_item_corporate_banner_title;
    public static int corporateBannerDescription = jp.ralralia.ralralia.R.string.paywall_item_corporate_banner_description;
    public static int expensesNoticeTitle = jp.ralralia.ralralia.R.string.paywall_item_expenses_notice_title;
    public static int expensesNoticeDescription = jp.ralralia.ralralia.R.string.paywall_item_expenses_notice_description;
    public static int corporateNoticeTitle = jp.ralralia.ralralia.R.string.paywall_item_corporate_notice_title;
    public static int corporateNoticeDescription = jp.ralralia.ralralia.R.string.paywall_item_corporate_notice_description;
    public static int growIntroTitle = jp.ralralia.ralralia.R.string.paywall_item_grow_intro_title;
    public static int growDescription = jp.ralralia.ralralia.R.string.paywall_item_grow_description;
    /**
     * growNoticeTitle has no description field, so its row has a title only.
     */
    public static int growNoticeTitle = jp.ralralia.ralralia.R.string.paywall_item_grow_notice_title;
    public static int levelSummaryTitle = jp.ralralia.ralralia.R.string.paywall_item_level_summary_title;
    public static int levelSummaryDescription = jp.ralralia.ralralia.R.string.paywall_item_level_summary_description;
    /**
     * The more-info row pairs a label with a URL string id. moreInfoUrl reads the same reference
     * as resourceLinkUrl in ResourceIds.
     */
    public static int moreInfoLabel = jp.ralralia.ralralia.R.string.paywall_item_more_info_label;
    public static int moreInfoUrl = jp.ralralia.ralralia.R.string.paywall_item_more_info_url;
    public static int corporateFooterTitle = jp.ralralia.ralralia.R.string.paywall_item_corporate_footer_title;
    public static int corporateFooterDescription = jp.ralralia.ralralia.R.string.paywall_item_corporate_footer_description;
    public static int planTitle = jp.ralralia.ralralia.R.string.paywall_item_plan_title;
    public static int planDescription = jp.ralralia.ralralia.R.string.paywall_item_plan_description;
    public static int growActionTitle = jp.ralralia.ralralia.R.string.paywall_item_grow_action_title;
    /**
     * One action title has two descriptions, a grow-prefixed one and one for other levels. This
     * matches the grow and default icon split in DrawableResourceIds.
     */
    public static int growLevelDescription = jp.ralralia.ralralia.R.string.paywall_item_grow_level_description;
    public static int otherLevelDescription = jp.ralralia.ralralia.R.string.paywall_item_other_level_description;
    public static int planDetailTitle = jp.ralralia.ralralia.R.string.paywall_item_plan_detail_title;
    public static int planDetailDescription = jp.ralralia.ralralia.R.string.paywall_item_plan_detail_description;
    public static int growSupportTitle = jp.ralralia.ralralia.R.string.paywall_item_grow_support_title;
    public static int growSupportDescription = jp.ralralia.ralralia.R.string.paywall_item_grow_support_description;
    /**
     * growDetailTitle has no matching description, unlike the rows around it.
     */
    public static int growDetailTitle = jp.ralralia.ralralia.R.string.paywall_item_grow_detail_title;
    /**
     * securityTitle serves both security rows, which differ only in their descriptions. Privacy,
     * by contrast, has separate grow-prefixed and plain titles.
     */
    public static int securityTitle = jp.ralralia.ralralia.R.string.paywall_item_security_title;
    public static int growSecurityDescription = jp.ralralia.ralralia.R.string.paywall_item_grow_security_description;
    public static int securityDescription = jp.ralralia.ralralia.R.string.paywall_item_security_description;
    public static int growPrivacyTitle = jp.ralralia.ralralia.R.string.paywall_item_grow_privacy_title;
    public static int growPrivacyDescription = jp.ralralia.ralralia.R.string.paywall_item_grow_privacy_description;
    public static int privacyTitle = jp.ralralia.ralralia.R.string.paywall_item_privacy_title;
    public static int privacyDescription = jp.ralralia.ralralia.R.string.paywall_item_privacy_description;
    public static int levelFeatureTitle = jp.ralralia.ralralia.R.string.paywall_item_level_feature_title;
    public static int levelFeatureDescription = jp.ralralia.ralralia.R.string.paywall_item_level_feature_description;
    public static int supportTitle = jp.ralralia.ralralia.R.string.paywall_item_support_title;
    public static int supportDescription = jp.ralralia.ralralia.R.string.paywall_item_support_description;
    /**
     * The corporate support row is its own title and description pair, separate from the support
     * row above it.
     */
    public static int corporateSupportTitle = jp.ralralia.ralralia.R.string.paywall_item_corporate_support_title;
    public static int corporateSupportDescription = jp.ralralia.ralralia.R.string.paywall_item_corporate_support_description;
    /**
     * The frequency row is the last title and description pair.
     */
    public static int frequencyTitle = jp.ralralia.ralralia.R.string.paywall_item_frequency_title;
    public static int frequencyDescription = jp.ralralia.ralralia.R.string.paywall_item_frequency_description;
}
