package expenses.unclaimed

/** A tapped pending transaction row. */
internal class RowTapEvent(id: Long) : RowKey(id)
