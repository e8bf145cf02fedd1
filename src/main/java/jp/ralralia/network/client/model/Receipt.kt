package jp.ralralia.network.client.model

import T8.c_2
import java.time.LocalDate
import java.time.OffsetDateTime

/**
 * date holds only a calendar day, while updatedAt also keeps time and offset.
 */
data class Receipt(
    @c_2("id")
    val id: Long,
    @c_2("amount")
    val amount: Double,
    @c_2("date")
    val date: LocalDate,
    @c_2("updated_at")
    val updatedAt: OffsetDateTime
)
