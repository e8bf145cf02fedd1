/*
 * Carries one month's inflow, outflow and total amounts as doubles; unlike the other models, month
 * stays a raw String that nothing here parses.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class MonthlyCashFlow(
    @SerializedName("month")
    val month: String,
    @SerializedName("amount_in")
    val amountIn: Double,
    @SerializedName("amount_out")
    val amountOut: Double,
    @SerializedName("amount_total")
    val amountTotal: Double
)
