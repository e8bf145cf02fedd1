package jp.ralralia.network.client.model

import annotations.JsonFieldName

/**
 * Monthly cash flow entries under the "cash_flow" JSON key.
 */
data class CashFlowResponse(
    @JsonFieldName("cash_flow") val cashFlow: List<MonthlyCashFlow>
)
