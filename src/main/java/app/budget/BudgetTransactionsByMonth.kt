/*
 * Groups one month's budget transactions with their cash-in and cash-out totals.
 */
package app.budget

import app.account2.TransactionEntity
import java.time.LocalDate

data class BudgetTransactionsByMonth(
    val items: List<TransactionEntity>,
    val cashIn: Double,
    val cashOut: Double,
    val month: LocalDate,
)
