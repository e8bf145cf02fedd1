package app.prefs

/**
 * Names of the entries of the app's shared preferences. The stored key is the constant's name.
 */
enum class PreferenceKey {
    BalancesCardTransactionsCollapsed,
    BalancesCardsAccountGroupCollapsed,
    BiometricUnlockEnabled,
    CognitoIdentityID,
    DataVersion,
    DidShowStoreReviewRequest,
    DoneActiveConversion,
    FeatureFlagBalancesScreenMode,
    LastActionDate,
    LastRefreshCredentialDateTime,
    LastSyncCategoryLocale,
    LastSyncInstitutionDate,
    LastSyncInstitutionLocale,
    LastSyncNotificationDate,
    LastSyncUploadDate,
    LoginHistory,
    OnboardingPaywallHasShown,
    OnboardingPaywallShouldShow,
    PasscodeAttemptCounter,
    PeriodicPaywallDate,
    UpgradePurchaseDate,
    UtilitiesInsightsFeedbackSent;

    val value: String get() = name
}
