/*
 * Derives from the transaction list and the unchecked ids which expense ids are included, how many
 * there are, and their base-currency total.
 */
package app.claims

import app.account.store.ExpenseKey

class ClaimState(
    val baseCurrency: String,
    val transactions: List<Any>,
    uncheckedIds: Set<Long?>
) {
    val includedIds = transactions
        .filterIsInstance<ExpenseKey>()
        .filter { it.expense.getId() !in uncheckedIds }
        .map { it.expense.getId() }
        .toSet()

    /**
     * Counts list entries, so an expense listed twice counts twice even though includedIds holds
     * its id once.
     */
    val includedCount = transactions
        .filterIsInstance<ExpenseKey>()
        .count { it.expense.getId() in includedIds }

    // Only amounts in the base currency are summed
    val totalAmount = transactions
        .filterIsInstance<ExpenseKey>()
        .filter { it.expense.getId() in includedIds }
        .sumOf { if (it.expense.getAccount()?.getCurrency() == baseCurrency) it.expense.getAmount() else 0.0 }
}
