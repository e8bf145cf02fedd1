/*
 * Loads receipt records, preferring a transaction's receipts over a single upload id.
 */
package app.transactions

import app.account.store.ReceiptRepository
import app.account2.UploadRecord
import java.io.Closeable
import io.reactivex.rxjava3.core.Flowable

class UploadRepository(
  private val uploadQuery: ReceiptRepository
) : Closeable {

  fun loadUploads(
    transactionId: Long,
    uploadId: Long
  ): Flowable<List<UploadRecord>> {
    // The transaction id wins when both are nonzero; both zero give one empty list.
    return when {
      transactionId != 0L -> uploadQuery.transactionReceipts(transactionId)
      // A single receipt is wrapped as a one-item list.
      uploadId != 0L -> uploadQuery.findReceipt(uploadId).map { listOf(it) }
      else -> Flowable.just(emptyList())
    }
  }

  override fun close() {
  }

  fun findUpload(id: Long): Flowable<UploadRecord> {
    return uploadQuery.findReceipt(id)
  }
}
