package jp.ralralia.chart

import Ka.b_2
import app.config.AwsConfig
import app.account2.CategorySpendingRecord
import jp.ralralia.network.client.RalraliaApi
import app.sync.ChartRepository
import sa.a_2
import sa.i_2
import java.time.format.DateTimeFormatter

class MonthlySpendingRepository(
    private val awsConfig: AwsConfig,
    private val apiClient: RalraliaApi,
    private val spendingAccountDateRange: SpendingDateRangeSource
) : ChartRepository {
    override fun execute(): i_2<List<CategorySpendingRecord>> {
        val combiner = b_2

        // period is always 'monthly_period' for monthly chart
        return combiner.a(
            spendingAccountDateRange.observeDateRanges().k(),
            this.awsConfig.observeValues().k()
        ).y { pair ->
                val dateRange = pair.first
                // The request uses this value as its institution hash parameter.
                val institutionHash = pair.second

                // Dates are sent as zero-padded year-month-day strings joined by hyphens.
                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                val fromDate = dateRange.first.format(formatter)
                val toDate = dateRange.second.format(formatter)

                // The period is always "monthly_period". Each category total in the response
                // becomes one CategorySpendingRecord, in response order.
                apiClient.client.getMonthlySpending(
                    "monthly_period",
                    fromDate,
                    toDate,
                    institutionHash,
                    true
                ).F0(a_2.LATEST)
            }.L { response ->
                // Extract category totals from response
                response.categoryTotals.map { categoryTotal ->
                    CategorySpendingRecord(categoryTotal)
                }
            }
    }

}
