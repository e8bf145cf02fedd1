package app.upload

import Qe.b0_2
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.TransactionAttachmentAttachRequest
import jp.ralralia.network.client.model.TransactionAttachmentDetachRequest
import kotlinx.coroutines.withContext
import s9.a_2
import sa.b_2

class TransactionAttachmentRepository(
    private val api: RalraliaApi,
    private val operation: a_2<UploadAttachmentRepository>
) {

    /**
     * An empty list or a null client sends nothing and falls back to b_2.g(). Local links are made
     * from the attachments the server returns.
     */
    fun attachImages(id: Long, targetUploadIds: List<Long>) =
        api.client
            // Do not make request if there is nothing to add.
            ?.takeUnless { targetUploadIds.isEmpty() }
            ?.attachImagesToTransaction(
                TransactionAttachmentAttachRequest(id, targetUploadIds)
            )
            ?.c0 { response -> response.attachments }
            ?.U { attachments ->
                operation.get().linkAttachments(targetUploadIds, attachments)
            }
            ?: b_2.g()

    fun detachImages(targetUploadIds: List<Long>) =
        api.client
            // Do not make request if there is nothing to remove
            ?.takeUnless { targetUploadIds.isEmpty() }
            ?.detachImages(
                TransactionAttachmentDetachRequest(targetUploadIds)
            )?.U { response ->
                // Proceed with local update if and only if the request succeeded
                if (response.e()) {
                    operation.get().unlinkUploads(targetUploadIds)
                } else {
                    // Local links are kept as they are, so they still match the server.
                    b_2.r(IllegalStateException("Failed to detach images."))
                }
            }
            ?: b_2.g()

    /**
     * For example, linked [1, 2, 3] and target [2, 3, 4] attach [4] and detach [1]. Identical sets
     * send no request. Attaching runs before detaching.
     */
    suspend fun syncAttachments(id: Long, targetUploadIds: List<Long>) {
        withContext(b0_2.b()) {
            // Get records already linked with this transaction
            val linkedIds =
                operation.get().getLinkedReceipts(id).map { it.idValue }
            // Compute what has to be attached
            val toAttach =
                targetUploadIds.filter { it !in linkedIds }
            // And then what needs to be detached from this transaction
            val toDetach =
                linkedIds.filter { it !in targetUploadIds }

            attachImages(id, toAttach).f()
            detachImages(toDetach).f()
        }
    }
}
