/*
 * Shows the transactions of cash wallet accounts as a searchable list and deletes transactions on
 * request. At construction it combines the account ids with the latest search text, queries
 * matching transactions, maps each result to a TransactionListState and posts it to transactions.
 * Deletion runs a delete and then a spending sync, and reports failure as the caller's resource id
 * on errors. Every subscription shares one CompositeDisposable, which is cleared in onCleared.
 */
package quanelix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.store.AccountRepository
import app.account.store.TransactionRepository
import app.sync.SpendingSync
import quanelix.TransactionListState.Loaded
import quanelix.TransactionListState.NoTransactions
import quanelix.TransactionListState.Searching
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Flowables
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit
import ledger.TransactionService
import app.lifecycle.SingleLiveEvent
import logging.Logger2

class QuaneLixViewModel(
    accountsQuery: AccountRepository,
    transactionsQuery: TransactionRepository,
    private val syncSpending: SpendingSync,
    private val transactionCommand: TransactionService,
    private val mainScheduler: Scheduler
) : ViewModel() {
    /**
     * The empty default lets combineLatest emit as soon as the first account id arrives, before
     * any search is made.
     */
    private val searchSubject = BehaviorRelay.createDefault("")
    private val transactionsData = MutableLiveData<TransactionListState>()
    val transactions: LiveData<TransactionListState>
        get() = transactionsData

    private val refreshSignal = SingleLiveEvent<Unit>()
    private val refreshEvents: LiveData<Unit> = refreshSignal

    private val errorSignal = SingleLiveEvent<Int>()
    val errors: LiveData<Int>
        get() = errorSignal

    private val disposables = CompositeDisposable()

    init {
        // The RxJava 2 BackpressureStrategy marks the source as an RxJava 2 type, and
        // fromPublisher bridges it into RxJava 3.
        val cashAccountIds = Flowable.fromPublisher(accountsQuery.getCashWalletAccounts().toFlowable(io.reactivex.BackpressureStrategy.LATEST))
            .map { it.id }

        // Each result is paired with its query so the mapping step can tell an empty search from
        // an empty account.
        val transactionsSub = Flowables.combineLatest(
            cashAccountIds,
            searchSubject.toFlowable(BackpressureStrategy.LATEST)
        )
            .flatMap { (accountId, query) ->
                transactionsQuery.searchByAccount(accountId, query).map { trans -> trans to query }
            }
            .map<TransactionListState> {
                // For example, an empty list with "" gives NoTransactions, an empty list with
                // "rent" gives Searching("rent"), and any non-empty list gives Loaded.
                when {
                    it.first.isEmpty() && it.second.isEmpty() -> NoTransactions
                    it.first.isEmpty() -> Searching(it.second)
                    else -> Loaded(it.first)
                }
            }
            // On failure, log and resubscribe after a short delay.
            .retryWhen {
                // Each error is logged and becomes a 500 ms timer on mainScheduler; the timer's
                // emission resubscribes the whole chain, so retries never stop.
                it.flatMap { e ->
                    Logger2.e(e, "Failed to load QuaneLix data")
                    Flowable.timer(500, TimeUnit.MILLISECONDS, mainScheduler)
                }
            }
            .subscribe(transactionsData::postValue)

        transactionsSub.addTo(disposables)
    }

    fun executeTransactionCommand(id: Long, errorResId: Int) {
        // Defer delays the call to syncSpending until the delete completes; a failure in either
        // step reaches the error callback.
        transactionCommand.deleteTransaction2(id)
            .andThen(Completable.defer { syncSpending.syncSpending() })
            .subscribe(
                { refreshSignal.postValue(Unit) },
                {
                    errorSignal.postValue(errorResId)
                }
            ).addTo(disposables)
    }

    fun search(query: String) {
        // Because of the trim, "  rent " matches "rent", and whitespace-only input counts as no
        // search.
        searchSubject.accept(query.trim())
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
