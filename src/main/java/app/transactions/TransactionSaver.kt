package app.transactions

import Ye.h_2
import Ye.n_2
import app.account2.UploadRecord
import app.sync.SpendingSync
import app.transaction.AttachmentList
import app.transaction.ImageUriItem
import app.transaction.TransactionViewState
import app.transaction.UploadItem
import app.transaction.ZeroAmountException
import app.upload.TransactionAttachmentRepository
import app.upload.UploadPreparer
import ledger.TransactionService
import sa.b_2
import sa.x_2

internal class TransactionSaver(
  private val transactionCommands: TransactionService,
  private val transactionAttachmentCommands: TransactionAttachmentRepository,
  private val syncSpending: SpendingSync,
  private val imageUploader: UploadPreparer
) {

  /**
   * Passes the state's id to deleteTransaction2 and combines it with a spending sync; no create or
   * update happens here.
   */
  fun saveTransaction(state: TransactionViewState): b_2 {
    val id = state.transactionId
    return transactionCommands
        .deleteTransaction2(id).d(b_2.j { syncSpending.syncSpending() })
  }

  fun saveTransactionWithAttachments(
    state: TransactionViewState,
    itemsState: AttachmentList
  ): b_2 {
    // A zero amount fails with ZeroAmountException before any create or update is attempted.
    return if (state.originalAmount == 0.0) {
      b_2.r(ZeroAmountException())
    } else {
      val newRequest = state.toTransactionRequest()
      // transactionId 0 marks a new transaction; any other id is updated in place.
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
      // Uploaded attachments are carried over by id; only local images need preparing.
      val existingUploads = items
          .filterIsInstance<UploadItem>()
          .map { it.upload.id }
      val transactionIdAndUploads = transactionIdSingle
          .q { transactionId ->
            val singleUploads = if (localImages.isNotEmpty()) {
              n_2.c(null, {
                imageUploader.prepareUploads(localImages.map { it.imageUri })
              }, 1, null)
            } else {
              x_2.v(emptyList<UploadRecord>())
            }
            singleUploads.w { transactionId to it }
          }
      transactionIdAndUploads
          .r { pair ->
            val transactionId = pair.first
            // syncAttachments receives the existing upload ids followed by the newly prepared
            // uploads.
            val uploads = existingUploads + pair.second
            h_2.c(null, {
              transactionAttachmentCommands.syncAttachments(
                  transactionId,
                  uploads
              )
            }, 1, null)
          }
          .d(b_2.j { syncSpending.syncSpending() })
    }
  }
}
