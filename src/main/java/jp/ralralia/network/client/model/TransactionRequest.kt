package jp.ralralia.network.client.model

import T8.c_2
import java.time.LocalDate

internal class TransactionRequest(
    @c_2("amount") val amount: Double,
    @c_2("date") val date: LocalDate,
    @c_2("category_id") val categoryId: Long,
    @c_2("description_guest") val descriptionGuest: String,
    @c_2("expense_type") val expenseType: Int,
    claimId: Long
) {
    /**
     * Ids of zero or below become null, so 42 becomes "42" and 0 becomes null.
     */
    @c_2("claim_id")
    val claimId: String? = if (claimId > 0) claimId.toString() else null
}
