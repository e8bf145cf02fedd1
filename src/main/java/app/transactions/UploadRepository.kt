package app.transactions

import app.account.store.ReceiptRepository
import app.account2.UploadRecord
import java.io.Closeable
import sa.i_2

internal class UploadRepository(
  private val uploadQuery: ReceiptRepository
) : Closeable {

  fun loadUploads(
    transactionId: Long,
    uploadId: Long
  ): i_2<List<UploadRecord>> {
    // A nonzero transactionId takes precedence over uploadId; when both are zero the result holds
    // an empty list.
    return when {
      transactionId != 0L -> uploadQuery.transactionReceipts(transactionId)
      uploadId != 0L -> uploadQuery.findReceipt(uploadId).L { listOf(it) }
      else -> i_2.K(emptyList())
    }
  }

  override fun close() {
  }

  fun findUpload(id: Long): i_2<UploadRecord> {
    return uploadQuery.findReceipt(id)
  }
}
