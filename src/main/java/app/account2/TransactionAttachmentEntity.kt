package app.account2

import app.util.ext.DateConverter
import app.institution.DateSource
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import java.util.Date
import jp.ralralia.network.client.model.TransactionAttachment

/**
 * Defaults: -1 id until updateFrom sets one, empty key, and the current time.
 */
open class TransactionAttachmentEntity(
    private var id: Long = -1L,
    private var s3Key: String = "",
    private var updatedAt: Date = DateSource.now(),
)
    : RealmObject() {

    // The transactions and the uploads that list this attachment; queries name them "transaction"
    // and "upload".
    @LinkingObjects("attachments")
    private var transaction: RealmResults<TransactionEntity>? = null
    @LinkingObjects("itemsList")
    private var upload: RealmResults<UploadRecord>? = null

    fun getId(): Long {
        return this.id
    }

    fun getPrimaryLinksView(): RealmResults<TransactionEntity>? {
        return transaction
    }

    fun getSecondaryLinksView(): RealmResults<UploadRecord>? {
        return upload
    }

    // REMOTE TO ENTITY, keeping the current values where the source has none
    fun updateFrom(source: TransactionAttachment) {
        if (this.getId() == -1L) {
            // An assigned id is never overwritten.
            source.id.let { id = it }
        }
        source.attachmentKey?.let { s3Key = it }
        // A missing or unconvertible timestamp keeps the current updatedAt rather than clearing
        // it.
        source.updatedAt?.let { DateConverter.toDate(it)?.let { this.updatedAt = it } }
    }
}
