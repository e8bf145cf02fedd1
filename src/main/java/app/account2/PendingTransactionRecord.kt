/*
 * Stores a pending transaction as a Realm object, filled from the network model and optionally
 * linked to an AccountEntity through refreshLinkedItem.
 */
package app.account2

import app.institution.DateSource.DefaultClock
import io.realm.RealmObject
import jp.ralralia.network.client.model.PendingTransaction
import app.util.ext.DateConverter
import java.util.Date

open class PendingTransactionRecord(
    var id: Long = -1,
    var description: String = "",
    var amount: Double = 0.0,
    var date: Date = DefaultClock.now(),
    var linkedItem: AccountEntity? = null,
) : RealmObject() {
    // The names the pending-transaction binding and fragment read.
    val dateValue: Date get() = date
    val linkedItemValue: AccountEntity? get() = linkedItem
    val descriptionValue: String get() = description
    val amountValue: Double get() = amount

    fun refreshLinkedItem(item: AccountEntity?) {
        linkedItem = item
    }

    /**
     * Copies only description, amount and date, so id and linkedItem survive a refresh. A null
     * source date becomes the current time of DefaultClock.
     */
    fun fromPendingTransaction(input: PendingTransaction) {
        description = input.description
        amount = input.amount
        date = input.date?.let {
            DateConverter.toDate(it)
        } ?: DefaultClock.now()
    }
}
