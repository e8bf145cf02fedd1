/*
 * Exposes two LiveData streams for the charts. Each one combines the latest base-currency text
 * with a repository stream, retries the upstream up to three times and falls back to an empty
 * currency and empty data on error. Monthly totals are grouped by timestamp, split into two sums
 * by account type and stripped of all-zero months, while cash-flow records pass through unchanged.
 * Without the historical-data feature, both streams are narrowed to roughly the last twelve
 * months. Only the cash-flow filter sets loadingState, which loadingFlow passes on while the
 * feature stays unavailable.
 */
package jp.ralralia.chart

import app.account2.AccountBalanceRecord
import app.account2.AccountType2 as AccountType
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.Flowables
import app.account2.GuestProfile
import app.account2.MonthlyCashFlowRecord
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.ViewModel
import app.config2.SyreRoRepository
import app.util.ext.toEpochMillis
import jp.ralralia.core.PaywallContextualFeature
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import app.account.store.LatestEntryRepository
import app.account.store.MonthlyQueries
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.util.SortedMap

class ChartViewModel(
    guestQuery: LatestEntryRepository,
    repository: MonthlyQueries,
    private val accessValidator: SyreRoRepository,
) : ViewModel() {
    // Monthly cash-flow records together with the base currency
    private val transactionsData: LiveData<CurrencyHolder<List<MonthlyCashFlowRecord>>>
    // Monthly inflow and outflow totals together with the base currency
    private val monthlyTotalsData: LiveData<CurrencyHolder<Map<Long, ValuePair>>>
    // True while records were left out because of missing historical access
    private val loadingState = MutableStateFlow(false)
    /**
     * hasHistoricalAccess is checked only when the flag emits, so gaining access by itself does
     * not make this flow emit false.
     */
    private val loadingFlow = loadingState.map { it && !hasHistoricalAccess() }

    /**
     * combineLatest emits only after both sources have produced a value, then again on each new
     * value from either one.
     */
    init {
        monthlyTotalsData =
                Flowables.combineLatest(
                    guestQuery.observeLatestEntry().map(ItemLabelMapper),
                    repository
                        .observeMonthlyByTypes(AccountType.entries.map { it.name })
                        .map(GroupByMonthMapper) // By Month Grouper
                        .map(MonthlyTotalsMapper),
                ).map { (currency, allTotals) ->
                    val totals: Map<Long, ValuePair> =
                        if (hasHistoricalAccess()) allTotals
                        else {
                            // Keys are kept only if they fall within this inclusive range, both
                            // ends converted with toEpochMillis; a key from thirteen months ago is
                            // dropped.
                            val oldDate = LocalDate.now().minusMonths(12).toEpochMillis()
                            val newDate = LocalDate.now().toEpochMillis()
                            // A LinkedHashMap keeps the ascending key order of the sorted totals,
                            // so months stay in order after filtering.
                            val mutableMap = linkedMapOf<Long, ValuePair>()
                            allTotals.forEach {
                                if (it.key in oldDate..newDate) {
                                    mutableMap[it.key] = it.value
                                }
                            }
                            mutableMap
                        }

                    CurrencyHolder(currency, totals)
                }.retry(3L)
                    .onErrorReturn { CurrencyHolder("", emptyMap<Long, ValuePair>().toSortedMap()) }
                    .toLiveData()


        // Monthly cash-flow records, limited to the last twelve months without historical access.
        transactionsData =
                Flowables.combineLatest(
                    guestQuery.observeLatestEntry().map(ItemNameMapper),
                    repository.observeMonthly(),
                ).map { (currency, records) ->
                    val oneYearAgo = YearMonth.now().atDay(1).minusMonths(12)
                    val startOfThisMonth = YearMonth.now().atDay(1)

                    val cashFlows =
                        if (hasHistoricalAccess()) records
                        else {

                            records.filter { record ->
                                // Get timestamp as LocalDate
                                val recordDate = Instant.ofEpochMilli(record.timestamp)
                                    .atZone(ZoneId.systemDefault())
                                    .toLocalDate()

                                // Keep records between twelve months ago and the start of this month
                                recordDate in oneYearAgo..startOfThisMonth
                            }.also {
                                // This is the only write to loadingState; it is true only when the
                                // filter removed at least one record, and the totals stream never
                                // changes it.
                                loadingState.update { _ -> it.size != records.size }
                            }

                        }

                    CurrencyHolder(currency, cashFlows)

                }.retry(3L)
                    .onErrorReturn { CurrencyHolder("", emptyList<MonthlyCashFlowRecord>()) }
                    .toLiveData()
    }

    /**
     * Returns the base currency text, turning null into an empty string.
     */
    private object ItemNameMapper : Function<GuestProfile, String> {
        override fun apply(it: GuestProfile): String {
            return it.getBaseCurrencyText().orEmpty()
        }
    }

    /**
     * Same mapping as ItemNameMapper, used by the totals stream.
     */
    private object ItemLabelMapper : Function<GuestProfile, String> {
        override fun apply(it: GuestProfile): String {
            return it.getBaseCurrencyText().orEmpty()
        }
    }

    /**
     * Groups records by timestampValue in first-seen order, e.g. three records at two distinct
     * timestamps give a map with two lists.
     */
    private object GroupByMonthMapper : Function<List<AccountBalanceRecord>, Map<Long, List<AccountBalanceRecord>>> {
        override fun apply(it: List<AccountBalanceRecord>): Map<Long, List<AccountBalanceRecord>> {
            return linkedMapOf<Long, MutableList<AccountBalanceRecord>>().apply {
                it.forEach {
                    getOrPut(it.timestampValue) { mutableListOf() }.add(it)
                }
            }
        }
    }

    private object MonthlyTotalsMapper : Function<Map<Long, List<AccountBalanceRecord>>, SortedMap<Long, ValuePair>> {
        override fun apply(it: Map<Long, List<AccountBalanceRecord>>): SortedMap<Long, ValuePair> {
            val map =
                linkedMapOf<Long, ValuePair>().apply {
                    // The first sum covers accounts accepted by AccountType.isNonCreditCard and
                    // the second covers all the rest, both using balanceInBaseValue.
                    it.forEach { (timestamp, listOfAccounts) ->
                        val income = listOfAccounts.filter { AccountType.isNonCreditCard(it.type) }.sumOf { it.balanceInBaseValue }
                        val expense = listOfAccounts.filter { !AccountType.isNonCreditCard(it.type) }.sumOf { it.balanceInBaseValue }
                        this[timestamp] = ValuePair(income.toDouble(), expense.toDouble())
                    }
                }
            // Months where both sums are exactly 0.0 are dropped, and toSortedMap orders the rest
            // by ascending timestamp.
            return map.filter { !(it.value.first == 0.0 && it.value.second == 0.0) }.toSortedMap()

        }
    }

    fun getTransactionsData() = transactionsData
    fun getMonthlyTotalsData() = monthlyTotalsData
    fun getLoadingFlow() = loadingFlow

    /**
     * Queried on each emission rather than cached, so both streams filter according to the feature
     * state at the moment data arrives.
     */
    private fun hasHistoricalAccess() =
        accessValidator.isFeatureAvailable(PaywallContextualFeature.HistoricalData)

    companion object

}
