/*
 * Fields for creating a claim: claimDescription is written as "description" and transactions as
 * "transaction_ids", a list of transaction ids.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName
import java.time.LocalDate

data class CreateClaimRequestBody(
    @SerializedName("date")
    val date: LocalDate,
    @SerializedName("description")
    val claimDescription: String,
    @SerializedName("transaction_ids")
    val transactions: List<Long>,
)
