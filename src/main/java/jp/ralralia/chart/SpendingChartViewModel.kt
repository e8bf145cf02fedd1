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

    private val disposables = ta.a_2()

    val chartData = Ka.b_2.a_5
        .b(
            guestQuery.observeLatestEntry(),
            repository.observeMonthlyAll(),
            awsConfig.observeAnchorDay()
        )
        .L { (entry, entries, max) ->
            var filtered = entries
            // This is the anchor day, and it travels to the chart as decimals.
            val maxInt = max.toInt()
            // With now in month M, the window runs from day 1 of M-12 through day 1 of M. Later
            // days of M are left out.
            val startDate = YearMonth.now().atDay(1).minusMonths(12)
            val endDate = YearMonth.now().atDay(1)
            val baseCurrency = entry.baseCurrencyText

            // Without historical data access only the last twelve months are kept
            if (!accessValidator.isFeatureAvailable(PaywallContextualFeature.HistoricalData)) {
                filtered = entries.filter {
                    // Timestamps are read in the device's time zone, so a record near midnight can
                    // shift month.
                    val localDate = Instant.ofEpochMilli(it.timestampValue)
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
        .U {
            // This value carries no records, so the chart shows its no-data text.
            jp.ralralia.chart.CurrencyData(
                data = emptyList(),
                baseCurrency = "",
                decimals = 0
            )
        }.toLiveData()

    init {
        Ka.a_2.a(
            spendingChartDataTask.execute()
                .d0({ data ->
                    realmAccessor.useRealm { connection ->
                        connection.C2 { saveEntries(data, it) }
                    }
                }, { Logger2.e(it, "Failed to load spending chart data") }),
            disposables
        )
    }

    private fun saveEntries(records: List<CategorySpendingRecord>, realm: Realm) {
        realm.N2(CategorySpendingRecord::class.java).t().d()
        realm.K2(records)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.e()
    }
}
