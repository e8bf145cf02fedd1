/*
 * Navigation flags, kept through code shrinking by @Keep, each with a string entry point name.
 */
package jp.ralralia.core

import androidx.annotation.Keep

@Keep
enum class NavigationFlag {
    ZensaRen,
    ExistingClaim,
    UnclaimedExpenses,
    UploadDetail,
    Carousel,
    MoveTransactionToClaim,
    ReviewMatchedExpenses,
    AutoMatchExpensesSettings,
    InstitutionSettingsExpensiveInstitutions,
    UpdateFrequencyExpensiveInstitutions,
    UpdateFrequencyDaily,
    VaultExpensiveInstitutions,
    NotSpecified;

    /**
     * Four flags map to fixed underscore strings such as "updateFrequency_daily"; every other flag
     * returns its enum name, so ZensaRen gives "ZensaRen".
     */
    val entryPointName: String
        get() = when (this) {
            InstitutionSettingsExpensiveInstitutions -> "institutionSettings_expensiveInstitutions"
            UpdateFrequencyExpensiveInstitutions -> "updateFrequency_expensiveInstitutions"
            UpdateFrequencyDaily -> "updateFrequency_daily"
            VaultExpensiveInstitutions -> "vault_expensiveInstitutions"
            else -> this.name
        }
}
