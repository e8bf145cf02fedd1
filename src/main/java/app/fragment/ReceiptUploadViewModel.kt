/*
 * loadUploads returns a Completable. Once subscribed, it posts each emission of the repository
 * stream for the given ids to uploadsLiveData as an UploadListState.
 */
package app.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.store.ReceiptRepository
import io.reactivex.rxjava3.core.Completable

class ReceiptUploadViewModel(private val uploadQuery: ReceiptRepository) : ViewModel() {

    val uploadsLiveData = MutableLiveData<UploadListState>()

    fun loadUploads(receiptIds: List<Long>): Completable {
        // postValue lets emissions arrive off the main thread. ignoreElements leaves the caller
        // only completion or error.
        return uploadQuery.receiptsByIds(receiptIds).doOnNext { uploads ->
            uploadsLiveData.postValue(UploadListState(uploads))
        }.ignoreElements()
    }

}
