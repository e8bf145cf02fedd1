package jp.ralralia.network.client.model

import T8.c_2

/**
 * amountTotal is held as given and is never computed from amountIn or amountOut.
 */
data class MonthlyCashFlow(
    @c_2("month")
    val month: String,
    @c_2("amount_in")
    val amountIn: Double,
    @c_2("amount_out")
    val amountOut: Double,
    @c_2("amount_total")
    val amountTotal: Double
)
