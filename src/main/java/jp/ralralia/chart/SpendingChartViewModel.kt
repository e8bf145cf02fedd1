/*
 * Supplies spending chart data to the UI and refreshes the stored records. On construction it
 * fetches records once and replaces every stored CategorySpendingRecord with them in one Realm
 * transaction. chartData combines the latest entry, the monthly records and a configured number
 * into a CurrencyData. It trims the records to a recent window when historical data is not
 * available. The fetch subscription is released in onCleared.
 */
package jp.ralralia.chart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import app.account.store.LatestEntryRepository
import app.account.store.MonthlyQueries
import app.account2.CategorySpendingRecord
import app.auth3.SecureRealmProvider
import app.config.AwsConfig
import app.config2.SyreRoRepository
import app.logging.Logger2
import app.sync.ChartRepository
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Flowables
import io.reactivex.rxjava3.kotlin.addTo
import io.realm.Realm
import java.time.Instant
import java.time.YearMonth
import java.time.ZoneId
import javax.inject.Inject
import jp.ralralia.core.PaywallContextualFeature

class SpendingChartViewModel @Inject constructor(
    realmAccessor: SecureRealmProvider,
    spendingChartDataTask: ChartRepository,
    guestQuery: LatestEntryRepository,
    repository: MonthlyQueries,
    awsConfig: AwsConfig,
    private val accessValidator: SyreRoRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * combineLatest waits until all three sources have emitted, then recomputes on each new
     * emission from any of them.
     */
    val chartData = Flowables
        .combineLatest(
            guestQuery.observeLatestEntry(),
            repository.observeMonthlyAll(),
            awsConfig.getZalsaRaEndOfMonth()
        )
        .map { (entry, entries, max) ->
            var filtered = entries
            val maxInt = max.toInt()
            // The window runs from the first day twelve months before this month to the first day
            // of this month, both ends included. Records later in the current month therefore fall
            // outside it.
            val startDate = YearMonth.now().atDay(1).minusMonths(12)
            val endDate = YearMonth.now().atDay(1)
            val baseCurrency = entry.getBaseCurrencyText().orEmpty()

            // Without historical data access only the last twelve months are kept
            if (!accessValidator.isFeatureAvailable(PaywallContextualFeature.HistoricalData)) {
                // Timestamps are converted to dates in the device's time zone.
                filtered = entries.filter {
                    val localDate = Instant.ofEpochMilli(it.timestamp)
                        .atZone(ZoneId.systemDefault())
                        .toLocalDate()
                    localDate in startDate..endDate
                }
            }
            jp.ralralia.chart.CurrencyData(
                data = filtered,
                baseCurrency = baseCurrency,
                decimals = maxInt
            )
        }
        .onErrorReturn {
            // Any upstream error becomes one empty CurrencyData, and the stream ends after it.
            jp.ralralia.chart.CurrencyData(
                data = emptyList<CategorySpendingRecord>(),
                baseCurrency = "",
                decimals = 0
            )
        }.toLiveData()

    init {
        // This runs once per view model; a failure is only logged and leaves the stored records as
        // they were.
        spendingChartDataTask.execute()
            .subscribe({ data ->
                realmAccessor.useRealm { connection ->
                    connection.executeTransaction { saveEntries(data, it) }
                }
            }, { Logger2.e(it, "Failed to load spending chart data") })
            .addTo(disposables)
    }

    private fun saveEntries(records: List<CategorySpendingRecord>, realm: Realm) {
        // Delete and insert run in the caller's transaction, so the stored set becomes exactly the
        // fetched list when it commits.
        realm.where(CategorySpendingRecord::class.java).findAll().deleteAllFromRealm()
        realm.insertOrUpdate(records)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops the fetch if it is still running when the view model is cleared.
        disposables.dispose()
    }
}
