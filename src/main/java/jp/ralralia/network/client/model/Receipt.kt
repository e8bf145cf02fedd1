/*
 * Gson-mapped receipt record holding an id, amount, calendar date, and an offset timestamp read
 * from the key updated_at.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName
import java.time.LocalDate
import java.time.OffsetDateTime

data class Receipt(
    @SerializedName("id")
    val id: Long,
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("date")
    val date: LocalDate,
    @SerializedName("updated_at")
    val updatedAt: OffsetDateTime
)
