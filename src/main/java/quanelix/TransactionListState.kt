package quanelix

sealed class TransactionListState {
    class Loaded(val transactions: List<app.account.store.AbstractKey>) : TransactionListState()
    /**
     * Equality checks the type rather than the reference, so any NoTransactions instance compares
     * equal.
     */
    object NoTransactions : TransactionListState() {
        override fun equals(other: Any?): Boolean = this === other || other is NoTransactions

        override fun hashCode() = 1741559493

        override fun toString() = "NoTransactionsInDB"
    }

    class Searching(val searchKey: String, val isExact: Boolean = false) : TransactionListState()
}
