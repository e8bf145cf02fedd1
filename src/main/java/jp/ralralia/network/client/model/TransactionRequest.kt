/*
 * Transaction request body whose date is a LocalDate, so it holds no time of day or offset.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName
import java.time.LocalDate

class TransactionRequest(
    @SerializedName("amount") val amount: Double,
    @SerializedName("date") val date: LocalDate,
    @SerializedName("category_id") val categoryId: Long,
    @SerializedName("description_guest") val descriptionGuest: String,
    @SerializedName("expense_type") val expenseType: Int,
    claimId: Long
) {
    /**
     * Only positive ids become text: claimId 42 is sent as "42", while 0 or -1 yields null, which
     * Gson leaves out by default.
     */
    @SerializedName("claim_id")
    val claimId: String? = if (claimId > 0) claimId.toString() else null
}
