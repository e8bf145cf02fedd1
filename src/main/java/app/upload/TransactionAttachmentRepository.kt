package app.upload

import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.TransactionAttachmentAttachRequest
import jp.ralralia.network.client.model.TransactionAttachmentDetachRequest
import dagger.Lazy
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TransactionAttachmentRepository(
    private val api: RalraliaApi,
    private val operation: Lazy<UploadAttachmentRepository>
) {

    /**
     * An empty list or a null client sends nothing and falls back to Completable.complete(). Local links are made
     * from the attachments the server returns.
     */
    fun attachImages(id: Long, targetUploadIds: List<Long>) =
        api.client
            // Do not make request if there is nothing to add.
            ?.takeUnless { targetUploadIds.isEmpty() }
            ?.attachImagesToTransaction(
                TransactionAttachmentAttachRequest(id, targetUploadIds)
            )
            ?.map { response -> response.attachments }
            ?.flatMapCompletable { attachments ->
                operation.get().linkAttachments(targetUploadIds, attachments)
            }
            ?: Completable.complete()

    fun detachImages(targetUploadIds: List<Long>) =
        api.client
            // Do not make request if there is nothing to remove
            ?.takeUnless { targetUploadIds.isEmpty() }
            ?.detachImages(
                TransactionAttachmentDetachRequest(targetUploadIds)
            )?.flatMapCompletable { response ->
                // Proceed with local update if and only if the request succeeded
                if (response.isSuccessful) {
                    operation.get().unlinkUploads(targetUploadIds)
                } else {
                    // Local links are kept as they are, so they still match the server.
                    Completable.error(IllegalStateException("Failed to detach images."))
                }
            }
            ?: Completable.complete()

    /**
     * For example, linked [1, 2, 3] and target [2, 3, 4] attach [4] and detach [1]. Identical sets
     * send no request. Attaching runs before detaching.
     */
    suspend fun syncAttachments(id: Long, targetUploadIds: List<Long>) {
        withContext(Dispatchers.IO) {
            // Get records already linked with this transaction
            val linkedIds =
                operation.get().getLinkedReceipts(id).map { it.idValue }
            // Compute what has to be attached
            val toAttach =
                targetUploadIds.filter { it !in linkedIds }
            // And then what needs to be detached from this transaction
            val toDetach =
                linkedIds.filter { it !in targetUploadIds }

            attachImages(id, toAttach).blockingAwait()
            detachImages(toDetach).blockingAwait()
        }
    }
}
