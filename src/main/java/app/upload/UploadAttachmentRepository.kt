/*
 * Keeps the local Realm links between upload records, transaction attachments and transactions in
 * step with server results. linkAttachments adds each server attachment to its transaction and to
 * the upload at the same index, then marks that upload Verified. unlinkUploads reverses this: it
 * resets uploads to Unmatched and deletes their attachments. getLinkedReceipts reads back the
 * upload records reachable from a transaction's attachments. Both writers run inside an
 * asynchronous Realm transaction and return a Completable.
 */
package app.upload

import app.account2.TransactionAttachmentEntity
import app.account2.TransactionEntity
import app.account2.UploadRecord
import app.auth3.SecureRealmProvider
import app.institution.EmptyRoomModel
import io.realm.RealmList
import jp.ralralia.network.client.model.TransactionAttachment
import io.reactivex.rxjava3.core.Completable

class UploadAttachmentRepository(private val realmAccessor: SecureRealmProvider){

    fun linkAttachments(uploadIds: List<Long>, attachments: List<TransactionAttachment>) : Completable {
        return realmAccessor.runInTransactionAsync {
            // The two lists are paired by position, so a length mismatch throws before anything is
            // written; for example, uploadIds [7, 9] with attachments [A, B] links A to upload 7
            // and B to upload 9.
            if (uploadIds.size != attachments.size) {
                throw IllegalStateException()
            }

            // An attachment is looked up by id and created only if it is missing, so linking it
            // again updates the existing row instead of adding a second one.
            attachments.forEachIndexed { index, attachment ->
                var attachmentEntity = it.where(TransactionAttachmentEntity::class.java)
                    .equalTo("id", attachment.id)
                    .findFirst()

                if (attachmentEntity == null) {
                    attachmentEntity =
                        it.createObject(TransactionAttachmentEntity::class.java, attachment.id)
                }

                attachmentEntity.updateFrom(attachment)

                // The transaction and the upload must already exist locally; a null transactionId
                // or a missing row throws.
                val transaction = it.where(TransactionEntity::class.java)
                    .equalTo("id", attachment.transactionId!!)
                    .findFirst()!!

                val linkedAttachments = transaction.getAttachments()

                // The contains checks mean an attachment appears at most once in a transaction's
                // list and at most once in an upload's items, even when it is linked again.
                if (linkedAttachments != null) {
                    if (!linkedAttachments.contains(attachmentEntity)) {
                        linkedAttachments.add(attachmentEntity)
                    }
                } else {
                    val list = RealmList<TransactionAttachmentEntity>()
                    list.add(attachmentEntity)

                    transaction.setAttachments(list)
                }

                val upload = it.where(UploadRecord::class.java)
                    .equalTo("id", uploadIds[index])
                    .findFirst()!!

                if (!upload.itemsList.contains(attachmentEntity)) {
                    upload.itemsList.add(attachmentEntity)
                }

                upload.stateValue = EmptyRoomModel.Verified.value
            }
        }
    }

    fun unlinkUploads(uploadIds: List<Long>) : Completable {
        return realmAccessor.runInTransactionAsync {
            val uploads = it.where(UploadRecord::class.java)
                .`in`("id", uploadIds.toTypedArray())
                .findAll()

            val attachmentIds = uploads.map {upload ->
                upload.itemsList.map {attachment ->
                    attachment.getId()
                }
            }
                .flatten()
                .toList()

            // Uploads that have no attachments are left untouched, including their state.
            if (attachmentIds.isEmpty()) return@runInTransactionAsync Unit

            val attachments = it.where(TransactionAttachmentEntity::class.java)
                .`in`("id", attachmentIds.toTypedArray())
                .findAll()

            // Each upload loses its attachments, transaction and metadata and goes back to
            // Unmatched before the attachments themselves are deleted.
            uploads.forEach { upload ->
                upload.itemsList.removeAll(attachments)
                upload.transactionValue = null
                upload.metadataValue = null
                upload.stateValue = EmptyRoomModel.Unmatched.value
            }

            // Transactions are found through each attachment's primary links; when there are none,
            // the attachments are deleted without touching any transaction.
            val transactionIds = attachments.map {attachment ->
                val links = attachment.getPrimaryLinksView() ?: emptyList()

                links.map {
                    it.getId()
                }
            }
                .flatten()
                .toList()

            if (transactionIds.isEmpty()) {
                attachments.deleteAllFromRealm()
                return@runInTransactionAsync Unit
            }

            val transactions = it.where(TransactionEntity::class.java)
                .`in`("id", transactionIds.toTypedArray())
                .findAll()

            transactions.forEach {
                it.getAttachments()?.removeAll(attachments)
            }

            attachments.deleteAllFromRealm()
        }
    }

    suspend fun getLinkedReceipts(id: Long) = realmAccessor.runSuspendTransaction { realm ->
        val transaction = realm.where(TransactionEntity::class.java)
            .equalTo("id", id)
            .findFirst() ?: return@runSuspendTransaction emptyList<UploadRecord>()

        val links = transaction.getAttachments()
            ?.mapNotNull { (it as TransactionAttachmentEntity).getSecondaryLinksView() }
            ?: return@runSuspendTransaction emptyList<UploadRecord>()

        // copyFromRealm detaches the records so they stay usable outside the transaction;
        // duplicates across attachments are dropped by idValue, keeping the first, so links [U1,
        // U2] and [U2] give [U1, U2].
        val detachedLinks = links
            .map { realm.copyFromRealm(it) }
            .flatten()
            .run {
                val seen = mutableSetOf<Long>()
                filter { seen.add(it.idValue) }
            }

        return@runSuspendTransaction detachedLinks
    }.getOrThrow()
}
