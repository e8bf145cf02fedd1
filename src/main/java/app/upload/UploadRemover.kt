package app.upload

import app.account2.TransactionAttachmentEntity
import app.account2.UploadRecord
import app.auth3.SecureRealmProvider
import app.query.inArray

class UploadRemover(private val realmAccessor: SecureRealmProvider) {
    fun removeUpload(id: Long) {
        realmAccessor.runInTransaction {
            // Delete the attachments linked to a single upload, then the upload itself
            it.where(TransactionAttachmentEntity::class.java)
                .equalTo("upload.id", id)
                .findAll()
                ?.filter {
                    // Attachments with a null primaryLinks, or with any size other than one, are
                    // kept.
                    it.primaryLinks?.size == 1
                }
                ?.map {
                    it.id
                }
                ?.takeIf { it.isNotEmpty() }
                ?.let { idList ->
                    it.where(TransactionAttachmentEntity::class.java)
                        .inArray("id", idList.toTypedArray())
                        .findAll()
                }
                ?.deleteAllFromRealm()

            // The upload is deleted after its attachments. A missing id is a no-op.
            it.where(UploadRecord::class.java)
                .equalTo("id", id)
                .findFirst()
                ?.deleteFromRealm()
        }
    }
}
