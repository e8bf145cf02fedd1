package app.account.store

import app.account2.TransactionEntity

/**
 * A class representing transaction key.
 *
 */
internal class ExpenseKey(val expense: TransactionEntity) : AbstractKey() {
    override fun id(): Long {
        // Uses the raw id, unlike TransactionKey, which adds 10^12.
        return expense.getId()
    }
}
