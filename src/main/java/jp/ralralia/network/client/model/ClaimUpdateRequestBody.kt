/*
 * Update fields for a claim; only the transaction id list has an explicit JSON key,
 * transaction_ids.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName
import java.time.LocalDate

class ClaimUpdateRequestBody(
    val description: String,
    val date: LocalDate,
    @SerializedName("transaction_ids")
    val transactionIds: List<Long>,
)
