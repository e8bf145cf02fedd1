/*
 * List of budgets, with no explicit JSON key annotation.
 */
package jp.ralralia.network.client.model

data class BudgetWrapper(
    val budgets: List<Budget>
)
