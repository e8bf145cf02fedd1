/*
 * Publishes a TransactionSummary as LiveData, rebuilt whenever the guest or the categorizer flag
 * emits and whenever the transaction list changes. combineLatest pairs the latest guest with the
 * latest flag, and switchMap drops the previous transaction subscription each time that pair
 * changes. The subscription is held in disposables and ends in onCleared.
 */
package app.claims

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.store.CurrencyEvent
import app.account.store.DateEvent
import app.account.store.ExpenseKey
import app.account.store.GuestQueries
import app.account.store.TransactionRepository
import app.config.AwsConfig
import app.config2.SyreRoRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Flowables
import io.reactivex.rxjava3.kotlin.addTo
import jp.ralralia.core.PaywallContextualFeature
import java.time.LocalDate
import java.time.YearMonth
import timber.log.Timber

class TransactionsViewModel(
    private val transactionsQuery: TransactionRepository,
    guestQuery: GuestQueries,
    awsConfig: AwsConfig,
    private val accessValidator: SyreRoRepository,
) : ViewModel() {
    private val disposables = CompositeDisposable()

    private val summaryLiveData = MutableLiveData<TransactionSummary>()
    val summary: LiveData<TransactionSummary> = summaryLiveData

    init {
        Flowables.combineLatest(
            guestQuery.guestAsync().toFlowable(),
            awsConfig.getExpensesCategorizerEnabledFlow().observeOn(AndroidSchedulers.mainThread())
        )
            .switchMap { (guest, autoMatchEnabled) ->
                val oneYearAgo = YearMonth.from(LocalDate.now().minusMonths(12))
                transactionsQuery.observeAll()
                    .map { transactions ->
                        // Without historical data access, keep only the transactions before the first one older than twelve months
                        val removeIndex = when {
                            // A value of -1 keeps every entry. indexOfFirst also gives -1 when no
                            // dated entry is too old.
                            accessValidator.isFeatureAvailable(PaywallContextualFeature.HistoricalData) -> -1
                            else -> transactions.indexOfFirst {
                                when (it) {
                                    is DateEvent -> {
                                        YearMonth.from(it.date) < oneYearAgo
                                    }
                                    is CurrencyEvent -> {
                                        YearMonth.from(it.date) < oneYearAgo
                                    }
                                    else -> false
                                }
                            }
                        }
                        TransactionSummary(
                            transactions = when {
                                // For example, a removeIndex of 3 keeps the first three entries,
                                // and 0 leaves an empty list.
                                removeIndex == -1 -> transactions
                                else -> transactions.take(removeIndex)
                            },
                            baseCurrency = guest.getBaseCurrencyText().orEmpty(),
                            autoMatchedExpensesEnabled = accessValidator.isFeatureAvailable(PaywallContextualFeature.AutoMatchedExpenses),
                            autoMatchEnabled = autoMatchEnabled,
                        )
                    }
            }
            .subscribe(summaryLiveData::postValue, { Timber.e(it, "Failed to load ") })
            .addTo(disposables)
    }

    /**
     * This reads the last value set on the LiveData. Because postValue applies later on the main
     * thread, the result can lag a fresh emission. The list is empty before any summary arrives.
     */
    val claimIds: List<Long>
        get() = summaryLiveData.value
            ?.transactions
            ?.mapNotNull { (it as? ExpenseKey)?.expense?.getId() }
            ?: emptyList()

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes the subscription, so the streams stop posting to summaryLiveData once
        // the ViewModel is gone.
        disposables.clear()
    }

    companion object
}
