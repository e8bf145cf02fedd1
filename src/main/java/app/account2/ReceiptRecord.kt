package app.account2

import app.institution.DateSource.DefaultClock
import io.realm.RealmObject
import jp.ralralia.network.client.model.Receipt
import app.util.ext.DateConverter
import java.util.Date

open class ReceiptRecord(
    var id: Long = -1L,
    var amount: Double = 0.0,
    var date: Date = DefaultClock.now(),
    var updatedAt: Date = DefaultClock.now(),
) : RealmObject() {
    /**
     * amount, date and updatedAt are overwritten on every call, while id is kept once set.
     */
    fun fromReceipt(source: Receipt) {
        // An id is only taken from the source while this record has none yet
        if (this.id == -1L) {
            this.id = source.id
        }
        this.amount = source.amount
        this.date = DateConverter.toDate(source.date)
        this.updatedAt = DateConverter.parseDate(source.updatedAt)
    }
}
