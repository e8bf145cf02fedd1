/*
 * Loads one pending transaction record by id and exposes it as LiveData. The init block subscribes
 * once at construction and posts each emitted record, so emissions may arrive on any thread. The
 * subscription lives until onCleared disposes it. Instances come from the nested ViewModelFactory,
 * which createFactory wraps in a ViewModelProvider.Factory that carries the id.
 */
package pendingtransaction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.store.TransactionSearch
import app.account2.PendingTransactionRecord
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

internal class PendingTransactionViewModel(
    pendingTransactionsQuery: TransactionSearch,
    id: Long
) : ViewModel() {


    private val mutablePendingTransactions = MutableLiveData<PendingTransactionRecord>()
    private val pendingTransactionDisposables = CompositeDisposable()

    /**
     * Observers get the read-only LiveData type, so only this class can set values.
     */
    val pendingTransactions: LiveData<PendingTransactionRecord> = mutablePendingTransactions

    init {
        // Post every record the query emits for this id to the LiveData
        pendingTransactionsQuery.findTransactionById(id)
            .subscribe { record ->
                mutablePendingTransactions.postValue(record)
            }
            // The subscription is tied to pendingTransactionDisposables, which onCleared disposes
            // when the view model is cleared.
            .addTo(pendingTransactionDisposables)
    }

    override fun onCleared() {
        super.onCleared()
        pendingTransactionDisposables.dispose()
    }

    interface ViewModelFactory {
        /**
         * The fragment receives an implementation of this by injection.
         */
        fun create(pendingTransactionId: Long): PendingTransactionViewModel
    }

    companion object {

        fun createFactory(viewModelFactory: ViewModelFactory, pendingTransactionId: Long): ViewModelProvider.Factory =
            PendingTransactionFactory(viewModelFactory, pendingTransactionId)

        private class PendingTransactionFactory(
        private val viewModelFactory: ViewModelFactory,
        private val pendingTransactionId: Long
        ) : ViewModelProvider.Factory {
            // modelClass is ignored; the result is always whatever viewModelFactory builds for the
            // stored id, cast to T.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return viewModelFactory.create(pendingTransactionId) as T
            }
        }
    }
}
