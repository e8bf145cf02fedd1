package app.claims

import app.account.store.AbstractKey
import app.account.store.ExpenseKey

class ClaimState(
    val baseCurrency: String,
    val transactions: List<AbstractKey>,
    uncheckedIds: Set<Long?>
) {
    /**
     * Non-expense keys are ignored. For expenses 1, 2 and 3 with unchecked {2}, this gives {1, 3}.
     */
    val includedIds = transactions
        .filterIsInstance<ExpenseKey>()
        .filter { it.expense.id !in uncheckedIds }
        .map { it.expense.id }
        .toSet()

    val includedCount = transactions
        .filterIsInstance<ExpenseKey>()
        .count { it.expense.id in includedIds }

    // Only amounts in the base currency are summed
    val totalAmount = transactions
        .filterIsInstance<ExpenseKey>()
        .filter { it.expense.id in includedIds }
        .sumOf { if (it.expense.account?.currency == baseCurrency) it.expense.amount else 0.0 }
}
