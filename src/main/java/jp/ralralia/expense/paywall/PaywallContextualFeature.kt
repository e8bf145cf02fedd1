package jp.ralralia.expense.paywall

import androidx.annotation.Keep

import jp.ralralia.database.model.support.SubscriptionLevel

/**
 * Represents the feature that a user wants to unlock by purchasing a given [SubscriptionLevel]
 *
 * Each of these features is unlocked by a [SubscriptionLevel], as shown by the `constructor` parameter
 */
@Keep
enum class PaywallContextualFeature (val level: SubscriptionLevel) {
	/**
	 * Constant names are parcelled by PaywallArgs and read back with valueOf. Only CorporateHero
	 * requires CORPORATE; all others require EXPENSES.
	 */
	ExpensesHero(SubscriptionLevel.EXPENSES),
	DownloadTransactions(SubscriptionLevel.EXPENSES),
	ZensaRen(SubscriptionLevel.EXPENSES),
	DailyUpdates(SubscriptionLevel.EXPENSES),
	CreateClaim(SubscriptionLevel.EXPENSES),
	AutoMatchedExpenses(SubscriptionLevel.EXPENSES),
	CorporateHero(SubscriptionLevel.CORPORATE),
}
