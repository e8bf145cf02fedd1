package app.resources3;

/**
 * These fields are mutable, so they cannot be used in switch case labels.
 */
public abstract class StringResourceIds {
    // Texts of the lock screen (MTEnterPasscodeActivity).
    public static int enterPasscodeTitle = jp.ralralia.ralralia.R.string.enter_passcode_title;
    public static int forgotPasscodeTitle = jp.ralralia.ralralia.R.string.forgot_passcode_title;
    public static int forgotPasscodeMessage = jp.ralralia.ralralia.R.string.forgot_passcode_message;
    public static int logOut = jp.ralralia.ralralia.R.string.log_out;
    public static int cancel = jp.ralralia.ralralia.R.string.cancel;
    public static int verifyingPasscode = jp.ralralia.ralralia.R.string.verifying_passcode;
    public static int biometricPromptTitle = jp.ralralia.ralralia.R.string.biometric_prompt_title;
    public static int biometricPromptSubtitle = jp.ralralia.ralralia.R.string.biometric_prompt_subtitle;
    public static int biometricPromptNegative = jp.ralralia.ralralia.R.string.biometric_prompt_negative;
    public static int tooManyAttemptsTitle = jp.ralralia.ralralia.R.string.too_many_attempts_title;
    public static int tooManyAttemptsMessage = jp.ralralia.ralralia.R.string.too_many_attempts_message;
    public static int tooManyAttemptsConfirm = jp.ralralia.ralralia.R.string.log_out;

    public static int resIdA = 2131886080;
    public static int resIdB = 2131886083;
    public static int resIdC = 2131886084;
    public static int resIdD = 2131886086;
    public static int resIdE = 2131886087;
    public static int resIdF = 2131886088;

    // The balance group labels (app.groupsummary) and the classic balances card title, by name.
    // The owner line of an account without an owner (balances.AccountRow).
    public static int noOwnerName = jp.ralralia.ralralia.R.string.no_owner_name;

    public static int summaryBalancesTitle = jp.ralralia.ralralia.R.string.summary_balances_title;
    public static int groupBank = jp.ralralia.ralralia.R.string.summary_group_bank;
    public static int groupCreditCard = jp.ralralia.ralralia.R.string.summary_group_credit_card;
    public static int groupStoredValue = jp.ralralia.ralralia.R.string.summary_group_stored_value;
    public static int groupInvestment = jp.ralralia.ralralia.R.string.summary_group_investment;
    public static int groupOther = jp.ralralia.ralralia.R.string.summary_group_other;

    // The credential form's field errors (jp.ralralia.vault.FieldViewBinder).
    public static int errorRequired = jp.ralralia.ralralia.R.string.vault_error_required;
    public static int errorFixedLength = jp.ralralia.ralralia.R.string.vault_error_fixed_length;
    public static int errorLengthRange = jp.ralralia.ralralia.R.string.vault_error_length_range;
    public static int errorMinLength = jp.ralralia.ralralia.R.string.vault_error_min_length;
    public static int errorMaxLength = jp.ralralia.ralralia.R.string.vault_error_max_length;
    public static int errorNumeric = jp.ralralia.ralralia.R.string.vault_error_numeric;
    public static int errorEmail = jp.ralralia.ralralia.R.string.vault_error_email;
    public static int errorHankaku = jp.ralralia.ralralia.R.string.vault_error_hankaku;
    public static int errorZenkaku = jp.ralralia.ralralia.R.string.vault_error_zenkaku;
    public static int errorHiragana = jp.ralralia.ralralia.R.string.vault_error_hiragana;
    public static int errorKatakana = jp.ralralia.ralralia.R.string.vault_error_katakana;
    // Counts of the expenses page (SelectionListBinding).
    public static int autoMatchedCount = jp.ralralia.ralralia.R.plurals.expenses_auto_matched_count;
    public static int transactionCount = jp.ralralia.ralralia.R.plurals.expenses_transaction_count;
}
