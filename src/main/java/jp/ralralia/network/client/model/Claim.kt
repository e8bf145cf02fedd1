/*
 * Describes one claim as its JSON payload holds it: the claim's id, date, guest id, created and
 * updated timestamps, description, and the ids of linked transactions, each mapped by Gson's
 * SerializedName.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName
import java.time.LocalDate
import java.time.OffsetDateTime

data class Claim(
    @SerializedName("id")
    val id: Long,
    @SerializedName("date")
    val date: LocalDate,
    @SerializedName("guest_id")
    val guestId: Long,
    @SerializedName("created_at")
    val createdAt: OffsetDateTime,
    @SerializedName("updated_at")
    val updatedAt: OffsetDateTime,
    @SerializedName("claim_description")
    val description: String,
    @SerializedName("transactions")
    val transactions: List<ClaimTransactions> = emptyList(),
)
