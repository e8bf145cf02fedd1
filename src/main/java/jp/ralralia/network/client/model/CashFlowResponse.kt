/*
 * Monthly cash flow entries read from the "cash_flow" JSON key.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class CashFlowResponse(
    @SerializedName("cash_flow") val cashFlow: List<MonthlyCashFlow>
)
