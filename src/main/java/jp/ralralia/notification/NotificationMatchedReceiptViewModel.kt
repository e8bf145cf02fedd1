/*
 * Looks up uploads by receipt id and posts them, wrapped in MatchedReceipts, to matchedReceipts.
 * matchReceipts returns the resulting chain instead of keeping a subscription in this class.
 */
package jp.ralralia.notification

import aj.b_2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.MatchedReceipts

import zo.UploadQuery

class NotificationMatchedReceiptViewModel(
        private val uploadQuery: UploadQuery,
) : ViewModel() {
    val matchedReceipts = MutableLiveData<MatchedReceipts>()

    fun matchReceipts(receiptIds: List<Long>): b_2 {
        return uploadQuery
                .findUploads(receiptIds)
                .q { invoiceUploads ->
                    matchedReceipts.postValue(MatchedReceipts(invoiceUploads))
                }
                .J()
    }
}
