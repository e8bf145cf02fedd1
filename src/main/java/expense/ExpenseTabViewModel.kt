/*
 * Builds the expense tab state from four reactive sources and publishes it through LiveData.
 * loadExpenseTab replaces any earlier subscription with one on the combined guest entry,
 * transactions, sorted claims and categorizer flag. Each combined emission derives subscription
 * status, the auto-matched count and a base-currency total, and onCleared disposes the
 * subscription.
 */
package expense

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.store.ExpenseKey
import app.account.store.LatestEntryRepository
import app.account.store.SortedEntryQueries
import app.account.store.TransactionRepository
import app.config.AwsConfig
import app.config2.SyreRoRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import jp.ralralia.core.PaywallContextualFeature
import timber.log.Timber

internal class ExpenseTabViewModel(
    private val guestQuery: LatestEntryRepository,
    private val transactionsQuery: TransactionRepository,
    private val claimQuery: SortedEntryQueries,
    private val awsConfig: AwsConfig,
    private val accessValidator: SyreRoRepository
) : ViewModel() {

    private val mutableState = MutableLiveData<ExpenseTabState>()
    val state: LiveData<ExpenseTabState> = mutableState

    private val disposables = CompositeDisposable()

    // The first load; the page reloads on later unlocks only.
    init {
        loadExpenseTab()
    }

    fun loadExpenseTab() {
        // Clearing first means a repeated call replaces the previous subscription instead of
        // stacking a second one.
        disposables.clear()
        // Nothing is emitted until all four sources have emitted once; an error ends the stream
        // and is only logged, so state keeps its last value until loadExpenseTab runs again.
        val disposable = Flowable.combineLatest(
            guestQuery.observeLatestEntry(),
            transactionsQuery.observeAll(),
            claimQuery.observeSorted(),
            awsConfig.getExpensesCategorizerEnabledFlow().observeOn(AndroidSchedulers.mainThread())
        ) { guest, expensedTransactions, claims, autoMatchingEnabled ->
            val transactions = expensedTransactions.asSequence()
                .filterIsInstance<ExpenseKey>()
                .map { it.expense }
                .toList()

            fun createClaim() = accessValidator.isFeatureAvailable(PaywallContextualFeature.CreateClaim)
            fun hasNoRestrictions() : Boolean {
                val hasNoRestrictions = createClaim()
                return hasNoRestrictions
            }

            // Counts transactions needing review only while auto-matching is enabled; otherwise
            // the count is 0.
            fun numberOfAutoMatchedTransactions() = if (autoMatchingEnabled) {
                transactions.filter { it.isNeedingReview() }.size
            } else {
                0
            }

            // Subscription status is the CreateClaim paywall feature's availability, read at
            // emission time.
            val isSubscribed = hasNoRestrictions()
            val autoMatchedCount = numberOfAutoMatchedTransactions()

            // Auto-match is enabled only for subscribed users with at least one match; the total
            // sums transactions in the base currency, so 10.0 EUR, 5.0 USD and 2.5 EUR with base
            // EUR give 12.5.
            ExpenseTabState(
                guest.getBaseCurrencyText().orEmpty(),
                isSubscribed,
                claims,
                transactions,
                autoMatchedCount,
                isSubscribed && autoMatchedCount > 0,
                transactions.asSequence()
                    .filter { it.getAccount()?.currency == guest.getBaseCurrencyText() }
                    .map { it.getAmount() }
                    .sum()
            )
        }.subscribe(
            { mutableState.postValue(it) },
            { Timber.w(it) })
        disposable.addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
