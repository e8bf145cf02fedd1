package expenses.unclaimed

/** A tapped transaction row: the transaction's id. */
internal class TransactionRowKey(id: Long) : RowKey(id)
