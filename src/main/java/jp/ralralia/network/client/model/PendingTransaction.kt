/*
 * Holds one pending transaction for Gson: a Long id, a description, a Double amount and a date
 * that may be null.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName
import java.time.LocalDate

data class PendingTransaction(
    @field:SerializedName("id") val id: Long,
    @field:SerializedName("description") val description: String,
    @field:SerializedName("amount") val amount: Double,
    @field:SerializedName("date") val date: LocalDate?
)
