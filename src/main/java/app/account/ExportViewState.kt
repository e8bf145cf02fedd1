/*
 * Either no claim data, or a claim with its guest and derived totals.
 */
package app.account

import app.account2.ClaimEntity
import app.account2.GuestProfile

sealed class ExportViewState {
    data object ExportViewQueryResultNoData : ExportViewState()

    data class ExportViewQueryResultData(
        val claim: ClaimEntity,
        val guest: GuestProfile
    ) : ExportViewState() {
        val guestName: String? = guest.getBaseCurrencyText()
        /**
         * Sums only transactions whose account currency matches guestName. For example, three
         * transactions with two in that currency give the sum of those two, while count stays 3.
         */
        val total = claim.transactions.filter { it.getAccount()?.currency == guestName }.sumOf { it.getAmount() }
        val count = claim.transactions.size
    }
}
