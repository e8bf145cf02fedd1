package jp.ralralia.network.client.model

import json.JsonFieldName
import java.time.LocalDate

/**
 * Date may be null, so callers must handle pending entries without one.
 */
data class PendingTransaction(
    @field:JsonFieldName("id") val id: Long,
    @field:JsonFieldName("description") val description: String,
    @field:JsonFieldName("amount") val amount: Double,
    @field:JsonFieldName("date") val date: LocalDate?
)
