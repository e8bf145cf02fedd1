/*
 * Derives review counts and a base-currency total from a mixed transaction list in which only
 * ExpenseKey entries count.
 */
package app.claims

import app.account.store.ExpenseKey

class TransactionSummary(
        val transactions: List<Any>,
        val baseCurrency: String,
        val autoMatchedExpensesEnabled: Boolean,
        val autoMatchEnabled: Boolean,
) {
    @JvmField
    val claimCount = if (autoMatchedExpensesEnabled || !autoMatchEnabled) {
        transactions.filter { (it as? ExpenseKey)?.expense?.isNeedingReview() ?: false }.size
    } else {
        0
    }
    @JvmField
    val canAutoMatch: Boolean = autoMatchEnabled && autoMatchedExpensesEnabled && claimCount > 0

    val claimTypeCount: Int = transactions.count {
        when (it) {
            is ExpenseKey -> true
            else -> false
        }
    }

    val totalAmount: Double = transactions.asSequence()
            .filterIsInstance<ExpenseKey>()
            .sumOf { expenseKey ->
                with(expenseKey.expense) {
                    when {
                        // Expenses in another currency or with no account add 0.0, so the total
                        // covers base-currency amounts only.
                        getAccount()?.currency == baseCurrency -> getAmount()
                        else -> 0.0
                    }
                }
            }
}
