package app.sync

import app.account2.CategoryEntity
import app.account2.CategorySpendingRange
import app.account2.SpendingSummary
import app.auth3.SecureRealmProvider
import app.config.AwsConfig
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.CategorySpendingInRange

class SpendingSync(
    private val api: s9.a_2<RalraliaApi>,
    private val realmAccessor: SecureRealmProvider,
    private val awsConfig: AwsConfig
) {

    fun syncSpending(): sa.b_2 {
        return sa.i_2.q0(
            awsConfig.spendingWeek(),
            awsConfig.spendingRangeCount(),
            awsConfig.spendingRangeLength(),
            WeekKeyCreator
        )
            .k()
            .y { (week, count, length) ->
                api.get().client.getSpendingData(week, count, length)
                    .F0(sa.a_2.LATEST)
            }
            .x()
            .w(SpendingRangeMapper)
            .r { (ranges, summaries) ->
                realmAccessor.runInTransactionAsync { realm ->
                    realm.where(CategorySpendingRange::class.java).t().d()
                    // Both tables are replaced in full on every sync, not merged by key.
                    realm.where(SpendingSummary::class.java).t().d()
                    summaries.forEach {
                        // total holds the category key set by the mapper, so it links each summary
                        // to its CategoryEntity.
                        it.category = realm.where(CategoryEntity::class.java).equalTo("id", it.total).v()
                    }
                    realm.I1(ranges)
                    realm.I1(summaries)
                }
            }
    }

    private object SpendingRangeMapper : va.i_2<List<CategorySpendingInRange>, Pair<List<CategorySpendingRange>, List<SpendingSummary>>> {
        /**
         * Example: ranges with {5: 1200, 7: 300} and {5: 900} give two ranges and three summaries:
         * (0, 5, 1200), (0, 7, 300) and (1, 5, 900) as count, total, amount.
         */
        override fun apply(ranges: List<CategorySpendingInRange>) = ranges
            .mapIndexed { index, categorySpendingInRange -> CategorySpendingRange().apply { copyFromApi(index.toLong(), categorySpendingInRange) } }
            .let { data ->
                ranges.mapIndexed { index, categorySpendingInRange ->
                    categorySpendingInRange.categories.map {
                        SpendingSummary().apply {
                            // count carries the range index, matching the index given to that
                            // range above.
                            count = index.toLong()
                            total = it.key.toLong()
                            amount = it.value
                        }
                    }
                }.flatten().let { data to it }
            }
    }

    private object WeekKeyCreator : va.g_2<String, Int, Int, Triple<String, Int, Int>> {

        override fun a(week: String, count: Int, length: Int) = Triple(week, count, length)
    }
}
