/*
 * Builds spending summaries for one range and feeds them to a Mavericks screen. The constructor
 * picks one of two loading paths from the SpendingRange it is given. The by-id path combines base
 * currency, range and per-category totals into periodData. The other path publishes a category
 * header through liveState and a searchable transaction list through state. Every subscription
 * goes into one CompositeDisposable that is cleared with the view model, and the companion object
 * builds instances from the hosting activity's intent extras.
 */
package jp.ralralia.ralralia.view.summary.spending

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.store.AbstractKey
import app.account.store.AccountRepository
import app.account.store.ExpenseKey
import app.account.store.GuestQueries
import app.account.store.RealmEventRepository
import app.account.store.RealmItemRepository
import app.account.store.RealmRangeRepository
import app.account.store.TransactionRepository
import app.spending.SpendingSummaryCategoryData
import app.spending.SummarySpendingCategoryInRangeData
import app.spending.SummaryZalsaRaData
import quanelix.TransactionListState
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.jakewharton.rxrelay3.BehaviorRelay
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Flowables
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit
import timber.log.Timber

class SummarySpendingInRangeViewModel(
    initialState: SummarySpendingInRangeViewModel.SpendingViewModelState,
    spendingRange: SpendingRange,
    private val guestQuery: GuestQueries,
    private val spendingInRangeQuery: RealmItemRepository,
    private val categorySpendingQuery: RealmRangeRepository,
    private val categoryQuery: RealmEventRepository,
    private val transactionsQuery: TransactionRepository,
    private val accountsQuery: AccountRepository
) : MavericksViewModel<SummarySpendingInRangeViewModel.SpendingViewModelState>(initialState) {

    /**
     * Only the category path writes here; its header data goes out through LiveData rather than
     * Mavericks state, so observers must watch both.
     */
    private val _liveState = MutableLiveData<SummarySpendingCategoryInRangeData>()
    val liveState: LiveData<SummarySpendingCategoryInRangeData>
        get() = _liveState

    /**
     * Starting with an empty query lets the transaction stream emit at once, before the user
     * types, because combineLatest needs one value from each source.
     */
    private val queryInput = BehaviorRelay.createDefault("")
    private val disposables = CompositeDisposable()

    init {
        // ByBounds passes its start as the range id and its end as the category id, matching how
        // the factory fills it from the "rangeId" and "categoryId" extras.
        when (spendingRange) {
            is SpendingRange.ById -> loadRange(spendingRange.id)
            is SpendingRange.ByBounds -> loadCategoryRange(spendingRange.start, spendingRange.end)
        }
    }

    private fun loadRange(rangeId: Long) {
        // combineLatest waits until all three sources have emitted once, then rebuilds the summary
        // whenever the currency, the range or the category totals change.
        val disposable = Flowables.combineLatest(
            guestQuery.guestAsync().toFlowable().map { it.getBaseCurrencyText() ?: "" },
            spendingInRangeQuery.getById(rangeId).toFlowable(BackpressureStrategy.LATEST),
            categorySpendingQuery.getByRangeId(rangeId).toFlowable(BackpressureStrategy.LATEST)
        ).map { (currency, range, summaries) ->
            val start = range.startDate
            val end = range.endDate
            // Rows without a category are dropped first, so the non-null assertion below cannot
            // fail on them.
            val summary = summaries.filter { it.category != null }
                .map {
                    SpendingSummaryCategoryData(
                        it.category!!, currency, it.amount
                    )
                }
            // A missing base currency reaches this object as an empty string, not null.
            SummaryZalsaRaData(rangeId, currency, start, end, summary)
        }.subscribe(
            { summary ->
                setState {
                    copy(periodData = summary)
                }
            },
            {
                // An error ends this stream for good, because there is no retry here, so
                // periodData keeps its last value.
                Timber.e(it, "Failed to load summary: $rangeId")
            }
        )
        disposable.addTo(disposables)
    }

    private fun loadCategoryRange(rangeId: Long, category: Long) {
        // Stage one builds the header from currency, category and range. Stage two adds the
        // category total. Stage three adjusts the total for the ATM category. Each switchMap drops
        // the previous inner query when upstream data changes.
        val headerDisposable = Flowables.combineLatest(
            guestQuery.guestAsync().map { it.getBaseCurrencyText() ?: "" }.toFlowable(),
            categoryQuery.getById(category).toFlowable(BackpressureStrategy.LATEST),
            spendingInRangeQuery.getById(rangeId).toFlowable(BackpressureStrategy.LATEST)
        ).map { (currency, category, range) ->
            SummarySpendingCategoryInRangeData(
                category = category,
                currency = currency,
                startDate = range.startDate,
                endDate = range.endDate
            )
        }.switchMap { data: SummarySpendingCategoryInRangeData ->
            transactionsQuery.searchCategoryInPeriod(
                category, data.startDate, data.endDate
            ).map { txns ->
                txns.filterIsInstance<ExpenseKey>()
                    .filter { it.expense.getAccount()?.isActive == true }
                    .map { it.expense.getAmount() }
                    .sum()
                    .let { total -> data.copy(total = total) }
            }
        }.switchMap { data: SummarySpendingCategoryInRangeData ->
            if (!data.isAtmCategory) {
                // If we aren't for the ATM record, this next step
                // doesn't matter to us.
                return@switchMap Flowable.just(data)
            }

            // Each cash wallet account emits its own adjusted copy of data, so with several
            // accounts the last emission reflects only one of them.
            return@switchMap RxJavaBridge.toV3Observable(accountsQuery.getCashWalletAccounts())
                .toFlowable(BackpressureStrategy.LATEST)
                .flatMap { cashAccount ->
                    // Calculate the amount tracked in the cash wallet during
                    // the period and subtract it from the total.
                    transactionsQuery.sumAmountInPeriod(cashAccount.id, data.startDate, data.endDate)
                        .map { it ->
                            val paid = data.total
                            // Example: 10000 withdrawn under the ATM category with 3000 tracked in
                            // the wallet gives total 7000, atmWithdrawnAmount 10000 and
                            // atmTrackedAmount 3000.
                            data.copy(
                                total = data.total - it,
                                atmWithdrawnAmount = paid,
                                atmTrackedAmount = it
                            )
                        }
                }
        }.retryWhen { errors ->
            // Retry after 3 seconds on an IllegalStateException; other errors are passed on.
            errors.flatMap { cause ->
                if (cause is IllegalStateException) {
                    // The timer's emission makes retryWhen resubscribe the whole chain, so every
                    // query above restarts on the main thread after the delay.
                    Flowable.timer(3, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                } else {
                    // The type argument matches the timer's Long items so both branches share one
                    // type.
                    Flowable.error<Long>(cause)
                }
            }
        }.subscribe(
            { summary ->
                _liveState.value = summary
            },
            {
                // This handler is reached only for errors other than IllegalStateException, which
                // end the header stream.
                Timber.e(it, "Failed to load header data: $rangeId")
            }
        )
        headerDisposable.addTo(disposables)

        // Runs independently of the header stream. A new range or a new query cancels the running
        // search and starts another one with the current range and query.
        val transactionDisposable = Flowables.combineLatest(
            spendingInRangeQuery
                .getById(rangeId).toFlowable(BackpressureStrategy.LATEST),
            queryInput.toFlowable(BackpressureStrategy.LATEST)
        ).switchMap { (range, query) ->
            transactionsQuery.searchCategoryInPeriod(
                category, range.startDate, range.endDate, query
            ).map { it to query }
        }.map { (items, searchQuery) ->
            if (searchQuery.isEmpty() && items.isEmpty())
                // Example: empty query and zero results gives NoTransactions, query "coffee" with
                // zero results gives Searching("coffee"), and any results give Loaded.
                TransactionListState.NoTransactions
            else if (items.isEmpty())
                // Only AbstractKey items reach the loaded list; other result types are dropped.
                TransactionListState.Searching(searchQuery)
            else
                TransactionListState.Loaded(items.filterIsInstance<AbstractKey>())
        }.retryWhen { errors ->
            // Retry after 3 seconds on an IllegalStateException; other errors are passed on.
            errors.flatMap { cause ->
                if (cause is IllegalStateException) {
                    // A retry re-reads the latest query from the relay, since BehaviorRelay
                    // replays its current value to the new subscriber.
                    Flowable.timer(3, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                } else {
                    Flowable.error<Long>(cause)
                }
            }
        }.subscribe(
            { summary ->
                setState {
                    copy(transactions = summary)
                }
            },
            {
                Timber.e(it, "Failed to load transactions: $rangeId")
            }
        )
        transactionDisposable.addTo(disposables)
    }

    fun setSearchQuery(query: String) {
        // Trimming makes a whitespace-only query count as empty, which selects NoTransactions
        // rather than Searching when nothing matches.
        queryInput.accept(query.trim())
    }

    /**
     * Clearing disposes every stream built in the load methods, so no callback writes state or
     * LiveData after the view model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Defaults let the screen render before any stream emits. Both load paths copy fields into
     * this state.
     */
    data class SpendingViewModelState(
        val periodData: SummaryZalsaRaData = SummaryZalsaRaData(),
        val transactions: TransactionListState = TransactionListState.NoTransactions
    ) : MavericksState

    interface SpendingViewModelFactory {
        fun create(initialState: SpendingViewModelState, args: SpendingRange): SummarySpendingInRangeViewModel
    }

    companion object :
        MavericksViewModelFactory<SummarySpendingInRangeViewModel, SummarySpendingInRangeViewModel.SpendingViewModelState> {

        /**
         * Picks the load path from the hosting activity's type and builds the instance through
         * that activity's viewModelFactory, so each activity must set up that factory before the
         * view model is first requested.
         */
        override fun create(
            viewModelContext: ViewModelContext,
            state: SpendingViewModelState
        ): SummarySpendingInRangeViewModel {
            val activity = viewModelContext.activity
            when (activity) {
                is MTSummarySpendingRangeActivity -> {
                    // A missing "rangeId" extra reads as 0 and is passed on as a range id.
                    return activity.viewModelFactory.create(
                        state,
                        SpendingRange.ById(
                            activity.intent.getLongExtra("rangeId", 0)
                        )
                    )
                }
                is MTSummarySpendingTransactionActivity -> {
                    // Both extras default to 0 when absent, and the range id is passed first, as
                    // the start.
                    return activity.viewModelFactory.create(
                        state,
                        SpendingRange.ByBounds(
                            activity.intent.getLongExtra("rangeId", 0),
                            activity.intent.getLongExtra("categoryId", 0)
                        )
                    )
                }
                else -> {
                    // Any other host activity fails fast here instead of getting a view model
                    // without a range.
                    throw IllegalArgumentException("""
          ${activity::class.simpleName} is not a supported activity for 
          SummarySpendingInRangeViewModel
          """.trimIndent())
                }
            }
        }
    }

}
