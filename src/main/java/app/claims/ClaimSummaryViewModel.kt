/*
 * Pairs a claim with a currency and exposes the claim's sumAmountByCurrency result for that
 * currency, recomputed on each read.
 */
package app.claims

import app.account2.ClaimEntity

data class ClaimSummaryViewModel(
    val claim: ClaimEntity,
    val currency: String,
) {
    val convertedAmount: Double get() = claim.sumAmountByCurrency(currency)
}
