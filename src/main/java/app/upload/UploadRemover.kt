/*
 * Deletes one upload record from Realm in a single transaction, first removing the attachments
 * that point to it.
 */
package app.upload

import app.account2.TransactionAttachmentEntity
import app.account2.UploadRecord
import app.auth3.SecureRealmProvider

class UploadRemover(private val realmAccessor: SecureRealmProvider) {
    fun removeUpload(id: Long) {
        realmAccessor.runInTransaction {
            // Delete the attachments linked to a single upload, then the upload itself
            it.where(TransactionAttachmentEntity::class.java)
                .equalTo("upload.id", id)
                .findAll()
                ?.filter {
                    // Only attachments with exactly one primary link are deleted, and those with
                    // none or several stay. An empty selection skips the second query, and a
                    // missing upload record is simply not deleted.
                    it.getPrimaryLinksView()?.size == 1
                }
                ?.map {
                    it.getId()
                }
                ?.takeIf { it.isNotEmpty() }
                ?.let { idList ->
                    it.where(TransactionAttachmentEntity::class.java)
                        .`in`("id", idList.toTypedArray())
                        .findAll()
                }
                ?.deleteAllFromRealm()

            it.where(UploadRecord::class.java)
                .equalTo("id", id)
                .findFirst()
                ?.deleteFromRealm()
        }
    }
}
