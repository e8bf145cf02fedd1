package jp.ralralia.network.client.model

import annotations.JsonFieldName

/**
 * Each balance component defaults to 0.0 when omitted at construction.
 */
data class BalanceComponents(
    @JsonFieldName("unclosed") @JvmField val unclosed: Double = 0.0,
    @JsonFieldName("closed") @JvmField val closed: Double = 0.0,
    @JsonFieldName("revolving") @JvmField val revolving: Double = 0.0,
    @JsonFieldName("available") @JvmField val available: Double = 0.0,
)
