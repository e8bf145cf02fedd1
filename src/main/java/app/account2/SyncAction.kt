/*
 * Closed set of sync operations, each naming its target by id: an update carries version, amount,
 * text and date, two kinds carry transaction or receipt id lists, and a delete carries only the
 * id.
 */
package app.account2

import java.time.LocalDate

sealed class SyncAction {
abstract val targetId: Long
class SyncUpdate(override val targetId: Long, val version: Long, val amount: Double, val text: String, val date: LocalDate) : SyncAction()
class SyncTransactionIds(override val targetId: Long, val transactionIds: List<Long>) : SyncAction()
class SyncReceiptIds(override val targetId: Long, val receiptIds: List<Long>) : SyncAction()
class SyncDelete(override val targetId: Long) : SyncAction()
}
