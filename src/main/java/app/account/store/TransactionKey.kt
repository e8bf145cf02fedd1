package app.account.store

import app.account2.PendingTransactionRecord

/**
 * A class representing transaction key.
 *
 * @property transaction transaction
 */
internal class TransactionKey(val transaction: PendingTransactionRecord) : AbstractKey() {
    override fun id(): Long {
        // Shifted by 10^12 so these ids stay apart from raw ExpenseKey ids below that.
        val idShift = 1_000_000_000_000L
        return transaction.id + idShift
    }
}
