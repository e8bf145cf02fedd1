package app.account.store

/**
 * The header row above pending transactions, which have no posted date yet.
 */
class UndatedHeaderRow private constructor() : Key2 {
    override fun id(): Long = -1L

    companion object {
        val header = UndatedHeaderRow()
    }
}
