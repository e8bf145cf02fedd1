package app.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.store.ReceiptRepository
import sa.b_2

class ReceiptUploadViewModel(private val uploadQuery: ReceiptRepository) : ViewModel() {

    /**
     * Written with postValue so the repository callback may run on any thread.
     */
    val uploadsLiveData = MutableLiveData<UploadListState>()

    fun loadUploads(receiptIds: List<Long>): b_2 {
        return uploadQuery.receiptsByIds(receiptIds).q { uploads ->
            uploadsLiveData.postValue(UploadListState(uploads))
        }.J()
    }

}
