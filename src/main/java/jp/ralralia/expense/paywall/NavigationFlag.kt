package jp.ralralia.expense.paywall

import androidx.annotation.Keep

/**
 * A list of [NavigationFlag]s that tell where to navigate after a successful
 * subscription on the paywall, and which entry point the paywall was opened from.
 * */
@Keep
enum class NavigationFlag {
	/**
	 * Constant names are parcelled by PaywallArgs and read back with valueOf, so renaming one
	 * breaks unparcelling.
	 */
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
	/** Default value upon creation */
	NotSpecified;

	/** The entry point's name; the enum constant's name unless a specific one is mapped below */
	val entryPointName: String
	get() =
		when 	(this) {
			// Only these four differ from their constant name; every other constant reports its
			// name unchanged.
			InstitutionSettingsExpensiveInstitutions -> "institutionSettings_expensiveInstitutions"
			UpdateFrequencyExpensiveInstitutions -> "updateFrequency_expensiveInstitutions"
			UpdateFrequencyDaily -> "updateFrequency_daily"
			VaultExpensiveInstitutions -> "vault_expensiveInstitutions"
			else -> this.name
		}
}
