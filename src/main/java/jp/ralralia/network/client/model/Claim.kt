package jp.ralralia.network.client.model

import T8.c_2
import java.time.LocalDate
import java.time.OffsetDateTime

/**
 * Transactions default to an empty list. The description is keyed "claim_description", while the
 * create body uses "description".
 */
data class Claim(
    @c_2("id")
    val id: Long,
    @c_2("date")
    val date: LocalDate,
    @c_2("guest_id")
    val guestId: Long,
    @c_2("created_at")
    val createdAt: OffsetDateTime,
    @c_2("updated_at")
    val updatedAt: OffsetDateTime,
    @c_2("claim_description")
    val description: String,
    @c_2("transactions")
    val transactions: List<ClaimTransactions> = emptyList(),
)
