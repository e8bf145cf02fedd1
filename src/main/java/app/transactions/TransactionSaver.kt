/*
 * Persists and deletes transactions through TransactionService, then triggers a spending sync.
 * Saving rejects a zero amount, then creates or updates the transaction. Once the id is known, it
 * prepares uploads for local images and syncs the attachment list to existing plus new upload ids.
 * Each step starts only after the preceding one completes.
 */
package app.transactions

import app.sync.SpendingSync
import app.transaction.AttachmentList
import app.transaction.ImageUriItem
import app.transaction.TransactionViewState
import app.transaction.UploadItem
import app.transaction.ZeroAmountException
import app.upload.TransactionAttachmentRepository
import app.upload.UploadPreparer
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxSingle
import ledger.TransactionService

class TransactionSaver(
  private val transactionCommands: TransactionService,
  private val transactionAttachmentCommands: TransactionAttachmentRepository,
  private val syncSpending: SpendingSync,
  private val imageUploader: UploadPreparer
) {

  /**
   * Because of defer, the sync Completable is built only once deletion has completed, and a failed
   * delete never reaches it.
   */
  fun deleteTransaction(state: TransactionViewState): Completable {
    val id = state.transactionId
    return transactionCommands
        .deleteTransaction2(id).andThen(Completable.defer { syncSpending.syncSpending() })
  }

  fun saveTransactionWithAttachments(
    state: TransactionViewState,
    itemsState: AttachmentList
  ): Completable {
    // A 0.0 amount fails fast with ZeroAmountException before any request is built.
    return if (state.originalAmount == 0.0) {
      Completable.error(ZeroAmountException())
    } else {
      val newRequest = state.toTransactionRequest()
      // A nonzero id updates the stored transaction; id 0 creates a new one.
      val transactionIdSingle = if (state.transactionId != 0L) {
        transactionCommands.updateTransaction2(
            state.transactionId,
            newRequest
        )
      } else {
        transactionCommands.createTransaction(newRequest)
      }
      val items = itemsState.items
      val localImages = items.filterIsInstance<ImageUriItem>()
      val existingUploads = items
          .filterIsInstance<UploadItem>()
          .map { it.upload.id }
      // Images are prepared only after the transaction id arrives; an empty image list skips the
      // uploader entirely.
      val transactionIdAndUploads = transactionIdSingle
          .flatMap { transactionId ->
            val singleUploads = if (localImages.isNotEmpty()) {
              rxSingle {
                imageUploader.prepareUploads(localImages.map { it.imageUri })
              }
            } else {
              Single.just(emptyList<Long>())
            }
            singleUploads.map { transactionId to it }
          }
      transactionIdAndUploads
          .flatMapCompletable { pair ->
            val transactionId = pair.first
            // Existing ids come first, so [7] plus new [12, 13] gives [7, 12, 13].
            val uploads = existingUploads + pair.second
            rxCompletable {
              transactionAttachmentCommands.syncAttachments(
                  transactionId,
                  uploads
              )
            }
          }
          .andThen(Completable.defer { syncSpending.syncSpending() })
    }
  }
}
