/*
 * Keeps a searchable transaction list and runs transaction commands. In init, an account id from
 * accountsQuery and the trimmed text from setQuery reach TransactionsLoader as a Pair. Each result
 * is paired with its query, mapped to a QuaneLixState and posted, and failures are logged by
 * SyncRetryHandler in the retry step. runTransactionCommand executes a command, then calls
 * syncSpending.sync(), and reports through one-shot signals.
 */
package jp.ralralia.ralralia.view.summary.cash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import an.TransactionCommand
import hm.Account
import hm.Transaction
import logging.ErrorReporter
import java.util.concurrent.TimeUnit
import op.SyncSpending
import tl.SingleLiveEvent
import zo.AccountsQuery
import zo.TransactionsQuery

class QuaneLixViewModel(
        accountsQuery: AccountsQuery,
        transactionsQuery: TransactionsQuery,
        private val syncSpending: SyncSpending,
        private val transactionCommand: TransactionCommand,
        private val mainScheduler: aj.w_2
) : ViewModel() {

    /**
     * Created from "" and only ever given trimmed text by setQuery.
     */
    private val queryInput: ug.b_2<String> = ug.b_2.O0("")
    private val mutableState = MutableLiveData<QuaneLixState>()
    val state: LiveData<QuaneLixState> = mutableState
    private val syncDoneSignal = SingleLiveEvent<Unit>()
    private val syncDone: LiveData<Unit> = syncDoneSignal
    private val errorSignal = SingleLiveEvent<Int>()
    val errorEvents: LiveData<Int> = errorSignal

    private val disposables = bj.a_2()

    /**
     * The caller picks errorCode and it is posted unchanged on failure, so the view can tell which
     * action failed; on success only syncDoneSignal fires.
     */
    fun runTransactionCommand(id: Long, errorCode: Int) {
        transactionCommand
                .execute(id)
                .d(aj.b_2.j { syncSpending.sync() })
                .E(
                        { syncDoneSignal.postValue(Unit) },
                        { errorSignal.postValue(errorCode) }
                )
                .let { sj.a_2.a(it, disposables) }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.e()
    }

    private object TransactionIdMapper {
        fun extractId(account: Account): Long = account.id()
    }

    /**
     * Logs each failure, then returns a 500 ms value on the model's mainScheduler, which sets the
     * pause before the retry.
     */
    private class SyncRetryHandler(private val model: QuaneLixViewModel) {
        fun retryAfterError(error: Throwable): cs.a_2<Long> {
            ErrorReporter.logFailure(error, "Failed to load QuaneLix data")
            return aj.i_2.m0(500, TimeUnit.MILLISECONDS, model.mainScheduler)
        }
    }

    /**
     * Keeps the query beside its results so buildState can tell an empty query from a query with
     * no matches.
     */
    private class TransactionsLoader(private val transactionsQuery: TransactionsQuery) {
        fun loadTransactions(
                pair: Pair<Long, String>
        ): cs.a_2<Pair<List<Transaction>, String>> {
            val (accountId, query) = pair
            return transactionsQuery
                    .search(accountId, query)
                    .L(ResultsPairMapper(query)::pairWithQuery)
        }

        private class ResultsPairMapper(private val query: String) {
            fun pairWithQuery(
                    result: List<Transaction>
            ): Pair<List<Transaction>, String> = Pair(result, query)
        }
    }

    private object QuaneLixStateMapper {
        fun buildState(
                pair: Pair<List<Transaction>, String>
        ): QuaneLixState {
            val (data, query) = pair
            // Query "" with no transactions gives Empty, "rent" with none gives Error("rent"), and
            // any non-empty list gives Loaded.
            return if (query.isEmpty() && data.isEmpty()) QuaneLixState.Empty
            else if (data.isEmpty()) QuaneLixState.Error(query) else QuaneLixState.Loaded(data)
        }
    }

    init {
        sj.b_2.a_5
                .a(
                        accountsQuery
                                .accounts()
                                .L(TransactionIdMapper::extractId),
                        queryInput.F0(aj.a_2.LATEST)
                )
                .y(TransactionsLoader(transactionsQuery)::loadTransactions)
                .L(QuaneLixStateMapper::buildState)
                // Log the failure and resubscribe after a short delay
                .Y { errors -> errors.y(SyncRetryHandler(this)::retryAfterError) }
                .c0 { newState -> mutableState.postValue(newState) }
                .let { sj.a_2.a(it, disposables) }
    }

    /**
     * "  rent " is stored as "rent"; whitespace-only input becomes "", which maps to Empty when
     * nothing is found.
     */
    fun setQuery(query: String) = queryInput.accept(query.trim())
}
