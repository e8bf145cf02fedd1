package jp.ralralia.network.client.model

import annotations.JsonFieldName

/**
 * The budget amount for one category, identified by its category_id.
 */
data class Budget(
    @JsonFieldName("category_id") val categoryId: Long,
    @JsonFieldName("amount") val amount: Double
)
