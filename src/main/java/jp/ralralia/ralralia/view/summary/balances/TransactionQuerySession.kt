/*
 * Groups a count, transactions, a query string and a historical-data flag into one value.
 */
package jp.ralralia.ralralia.view.summary.balances

internal data class TransactionQuerySession(
    val count: Int,
    val transactions: List<Any>,
    val query: String,
    val hasHistoricalData: Boolean
)
