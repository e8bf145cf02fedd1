package jp.ralralia.ralralia.view.summary.balances

import app.account2.GuestProfile
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import quanelix.TransactionListState
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.config2.SyreRoRepository
import jp.ralralia.core.PaywallContextualFeature
import java.time.LocalDate
import java.time.YearMonth
import java.util.concurrent.TimeUnit
import app.account.store.AbstractKey
import app.account.store.AccountRepository
import app.account.store.CtaRow
import app.account.store.CurrencyEvent
import app.account.store.DateEvent
import app.account.store.LatestEntryRepository
import app.account.store.TransactionRepository
import app.account.store.TransactionSearch
import app.sync.PendingTransactionSync
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.BackpressureStrategy as BackpressureStrategy2
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Flowables
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber

class SummaryAccountBalancesViewModel(
    guestQuery: LatestEntryRepository,
    accountsQuery: AccountRepository,
    transactionsQuery: TransactionRepository,
    pendingTransactionsQuery: TransactionSearch,
    syncPendingTransaction: PendingTransactionSync,
    accessValidator: SyreRoRepository,
    remoteConfig: FirebaseRemoteConfig,
    mainScheduler: Scheduler,
    accountId: Long
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * Seeded with an empty query so the transaction stream emits before any submitQuery call.
     */
    private val queryInput: BehaviorRelay<String> = BehaviorRelay.createDefault("")

    /**
     * Balance row of the selected account, or the all-accounts row.
     */
    private val mutableBalances: MutableLiveData<AccountRow> = MutableLiveData()
    val balances: LiveData<AccountRow> = mutableBalances

    private val mutableTransactions: MutableLiveData<TransactionListState> = MutableLiveData()
    val transactions: LiveData<TransactionListState> = mutableTransactions

    private val stateMapper: (TransactionQuerySession) -> TransactionListState = BuildViewStateFunction

    init {
        // An account id of 0 selects all accounts
        if (accountId == 0L) {
            // Posted once; the all-accounts row has no balance stream behind it.
            mutableBalances.postValue(AccountRow.AllAccountData)

            // LATEST keeps only the newest query when queries arrive faster than they are handled.
            Flowables.combineLatest(transactionsQuery.countAll(), queryInput.toFlowable(BackpressureStrategy.LATEST))
                    .switchMap { (count, query) ->
                        transactionsQuery
                                .searchAll(query)
                                .map { TransactionQuerySession(count, it, query, accessValidator.isFeatureAvailable(PaywallContextualFeature.HistoricalData)) }
                    }
                    .map(stateMapper)
                    .subscribe(mutableTransactions::postValue)
                    .addTo(disposables)
        } else {
            Flowables.combineLatest(guestQuery.observeLatestEntry().map(AccountNameMapper::toName), Flowable.fromPublisher(accountsQuery.getAccountById(accountId).toFlowable(BackpressureStrategy2.LATEST)))
                    .map { (accountName, account) -> AccountRow.AccountItem(accountId, account, accountName, remoteConfig.getBoolean("managed_refresh_show_next_refresh")) }
                    .subscribe(mutableBalances::postValue)
                    .addTo(disposables)

            Flowables.combineLatest(transactionsQuery.countByAccount(accountId), queryInput.toFlowable(BackpressureStrategy.LATEST))
                    .switchMap { (count, query) ->
                        Flowables.combineLatest(transactionsQuery.searchByAccount(accountId, query), pendingTransactionsQuery.searchTransactions(accountId, query))
                                .map { (accountTransactions, pendingTransactions) -> TransactionQuerySession(count, pendingTransactions + accountTransactions, query, accessValidator.isFeatureAvailable(PaywallContextualFeature.HistoricalData)) }
                    }
                    .map(stateMapper)
                    .retryWhen { errors ->
                        errors.flatMap {
                            // Each error is logged, then waits 500 ms on mainScheduler before the
                            // stream continues.
                            Timber.e(it, "Failed to getting account transactions")
                            // Might try to re-subscribe in case of failure
                            Flowable.timer(500, TimeUnit.MILLISECONDS, mainScheduler)
                        }
                    }
                    .subscribe(mutableTransactions::postValue)
                    .addTo(disposables)

            syncPendingTransaction.syncPendingTransactions(accountId)
                    .subscribe(Companion::logSynced, SyncErrorLogger::logError)
                    .addTo(disposables)
        }
    }

    companion object {

        private fun logSynced() = Timber.d("PendingTransactions where synced")

        fun provideFactory(factory: SummaryAccountBalancesViewModelFactory, accountId: Long): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {

                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // modelClass is ignored; this factory only yields this view model.
                    return factory.create(accountId) as T
                }
            }
        }
    }

    fun submitQuery(query: String) {
        // Trimming makes a whitespace-only query equal to the initial empty one.
        queryInput.accept(query.trim())
    }

    override fun onCleared() {
        super.onCleared()
        // Also ends the pending transaction sync if it is still running.
        disposables.clear()
    }

    interface SummaryAccountBalancesViewModelFactory {
        fun create(accountId: Long): SummaryAccountBalancesViewModel
    }

    private object AccountNameMapper {

        fun toName(it: GuestProfile) = it.getBaseCurrencyText().orEmpty()
    }

    private object BuildViewStateFunction : (TransactionQuerySession) -> TransactionListState {

        override fun invoke(session: TransactionQuerySession): TransactionListState {
            val (count, pagingData, query, hasHistoricalData) = session
            return when {
                // Count is checked first, so an empty page with a nonzero count means the query
                // matched nothing rather than the account being empty.
                count == 0 -> TransactionListState.NoTransactions
                pagingData.isEmpty() -> TransactionListState.Searching(query, !hasHistoricalData)
                else -> {
                    // Compared by YearMonth, so the day is ignored and an event in the month
                    // exactly twelve months back is not counted as older.
                    val oneYearAgo = YearMonth.from(LocalDate.now().minusMonths(12.toLong()))
                    val total = if (!hasHistoricalData) {
                        pagingData.indexOfFirst {
                            when (it) {
                                is DateEvent -> YearMonth.from(it.date).isBefore(oneYearAgo)
                                is CurrencyEvent -> YearMonth.from(it.date).isBefore(oneYearAgo)
                                else -> false
                            }
                        }
                    } else -1
                    // Without historical data the list is cut at the first event older than twelve
                    // months, then CtaRow is appended. If the fourth row is the first old one,
                    // indexOfFirst gives 3, so three rows plus CtaRow remain; if none is old, -1
                    // keeps the full list.
                    TransactionListState.Loaded((if (total == -1) pagingData else pagingData.take(total) + CtaRow).filterIsInstance<AbstractKey>())
                }
            }
        }


    }

    private object SyncErrorLogger {

        fun logError(it: Throwable) = Timber.e(it, "Failed to sync PendingTransactions")
    }


}
