/*
 * Fetches monthly per-category spending totals. It combines the transaction date range with the
 * end-of-month setting, requests spending for that range, and maps the category totals in the
 * response to records. A new request starts whenever either input changes.
 */
package jp.ralralia.chart

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.kotlin.Flowables
import app.config.AwsConfig
import app.account2.CategorySpendingRecord
import jp.ralralia.network.client.RalraliaApi
import app.sync.ChartRepository
import java.time.format.DateTimeFormatter

class MonthlySpendingRepository(
    private val awsConfig: AwsConfig,
    private val apiClient: RalraliaApi,
    private val spendingAccountDateRange: SpendingDateRangeSource
) : ChartRepository {
    /**
     * Nothing is emitted until both sources have emitted at least once. distinctUntilChanged keeps
     * repeated identical values from starting duplicate requests.
     */
    override fun execute(): Flowable<List<CategorySpendingRecord>> {
        val combiner = Flowables

        // period is always 'monthly_period' for monthly chart
        return combiner.combineLatest(
            spendingAccountDateRange.observeDateRanges().distinctUntilChanged(),
            this.awsConfig.getZalsaRaEndOfMonth().distinctUntilChanged()
        ).switchMap { pair ->
                val dateRange = pair.first
                // The day the guest's month ends, sent as the end_of_month parameter.
                val endOfMonth = pair.second

                // Both bounds are sent as ISO calendar dates, with a four-digit year and
                // zero-padded month and day.
                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                val fromDate = dateRange.first.format(formatter)
                val toDate = dateRange.second.format(formatter)

                // switchMap drops the results of the previous request when new inputs arrive, so
                // only the latest range and end-of-month are reflected.
                apiClient.client.getMonthlySpending(
                    "monthly_period",
                    fromDate,
                    toDate,
                    endOfMonth,
                    true
                ).toFlowable(BackpressureStrategy.LATEST)
            }.map { response ->
                // Extract category totals from response
                response.categoryTotals.map { categoryTotal ->
                    CategorySpendingRecord(categoryTotal)
                }
            }
    }

}
