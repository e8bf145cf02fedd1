/*
 * Realm record for an upload: its state, timestamps, presigned URLs, an optional receipt and a
 * list of attachments. updateFrom copies a server Upload into these fields, getStateKind turns the
 * state string back into one of three model values, and resolveDate picks a date from the
 * attachments, then the receipt, then a far-future fallback. The Value properties read and write
 * the same stored fields under other names.
 */
package app.account2

import app.institution.DateSource
import app.institution.EmptyRoomModel
import app.util.ext.toDate
import io.realm.RealmList
import io.realm.RealmObject
import jp.ralralia.network.client.model.Upload
import java.time.LocalDate
import java.util.Date

/**
 * An id of -1 means none has been assigned yet; updateFrom relies on that.
 */
open class UploadRecord(
    var id: Long = -1,
    var state: String = EmptyRoomModel.Unmatched.value,
    var createdAt: Date = DateSource.DefaultClock.now(),
    var updatedAt: Date = DateSource.DefaultClock.now(),
    var presignedUrl: String = "",
    var presignedThumbnailUrl: String = "") : RealmObject() {

    // Stored and queried as "receipt".
    var receipt: ReceiptRecord? = null
    var metadataValue: ReceiptRecord?
        get() = receipt
        set(value) { receipt = value }
    var transactionValue: TransactionEntity? = null
    var idValue: Long
        get() = id
        set(value) { id = value }
    var stateValue: String
        get() = state
        set(value) { state = value }
    val presignedUrlValue: String
        get() = presignedUrl
    val presignedThumbnailUrlValue: String
        get() = presignedThumbnailUrl
    var itemsList: RealmList<TransactionAttachmentEntity> = RealmList()

  companion object {
        // Fallback returned by getDefaultDate and used last in resolveDate.
        private val farFutureDate: LocalDate = LocalDate.of(9999, 9, 1)
        fun getDefaultDate(): LocalDate = farFutureDate
        fun currentDate(): LocalDate = LocalDate.now()
    }

    public fun resolveDate(): Date {
        // Tries the first primary link of the first attachment, then the receipt's date, then
        // farFutureDate; an empty list or a missing link falls through to the next step.
        return itemsList.firstOrNull()?.getPrimaryLinksView()?.firstOrNull()?.getDate()
            ?: metadataValue?.date
            ?: farFutureDate.toDate()
    }

    fun updateFrom(source: Upload) {
        // The server id is taken only while the default -1 remains, so an id that is already set
        // is kept even if source.id differs.
        if (id == -1L) id = source.id
        state = source.state.value
        createdAt = source.createdAt.toDate()
        updatedAt = source.updatedAt.toDate()
        presignedUrl = source.presignedUrls.url
        presignedThumbnailUrl = source.presignedUrls.thumbnailUrl
    }

    fun getStateKind(): EmptyRoomModel {
        // first throws NoSuchElementException when state matches none of Unmatched, Matched or
        // Verified.
        return arrayOf(EmptyRoomModel.Unmatched, EmptyRoomModel.Matched, EmptyRoomModel.Verified).first { it.value == state }
    }
}
