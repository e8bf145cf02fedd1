/*
 * Request body holding a single budget amount, with no explicit JSON key annotation.
 */
package jp.ralralia.network.client.model

data class BudgetRequest(
    val amount: Double
)
