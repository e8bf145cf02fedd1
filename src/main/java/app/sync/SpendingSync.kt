/*
 * Reads three values from AwsConfig, requests spending data with them, and replaces all stored
 * spending ranges and summaries in Realm. The config streams are zipped into a Triple and repeated
 * triples are dropped. The first API response is mapped into ranges plus per-category summaries,
 * and one async transaction clears both tables and inserts the new rows. The data is global:
 * deletion is not scoped to an account.
 */
package app.sync

import app.account2.CategoryEntity
import app.account2.CategorySpendingRange
import app.account2.SpendingSummary
import app.auth3.SecureRealmProvider
import app.config.AwsConfig
import dagger.Lazy
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.CategorySpendingInRange

class SpendingSync(
    private val api: Lazy<RalraliaApi>,
    private val realmAccessor: SecureRealmProvider,
    private val awsConfig: AwsConfig
) {

    fun syncSpending(): Completable {
        // zip pairs the n-th emission of each config stream, so one slow stream holds back the
        // others.
        return Flowable.zip(
            awsConfig.getZalsaRaStartOfWeek(),
            awsConfig.getZalsaRaEndOfMonth(),
            awsConfig.getZalsaRaStartOfYear(),
            WeekKeyCreator
        )
            .distinctUntilChanged()
            .flatMap { (week, count, length) ->
                api.get().client.getSpendingData(week, count, length)
                    .toFlowable(BackpressureStrategy.LATEST)
            }
            .firstOrError()
            .map(SpendingRangeMapper)
            .flatMapCompletable { (ranges, summaries) ->
                realmAccessor.runInTransactionAsync { realm ->
                    realm.where(CategorySpendingRange::class.java).findAll().deleteAllFromRealm()
                    realm.where(SpendingSummary::class.java).findAll().deleteAllFromRealm()
                    summaries.forEach {
                        // total holds the category key from the response, so it is used as the
                        // CategoryEntity id. With no match, category is set to null.
                        it.category = realm.where(CategoryEntity::class.java).equalTo("id", it.total).findFirst()
                    }
                    // Ranges and summaries are inserted only after the old rows are deleted and
                    // every category link is set.
                    realm.insertOrUpdate(ranges)
                    realm.insertOrUpdate(summaries)
                }
            }
    }

    private object SpendingRangeMapper : Function<List<CategorySpendingInRange>, Pair<List<CategorySpendingRange>, List<SpendingSummary>>> {
        /**
         * A range's list position becomes both its update index and its summaries' setCount value.
         * For example, with ranges [A, B] where B.categories is {7: 500}, B is updated with index
         * 1 and yields one summary with setCount(1), total 7 and amount 500.
         */
        override fun apply(ranges: List<CategorySpendingInRange>) = ranges
            .mapIndexed { index, categorySpendingInRange -> CategorySpendingRange().apply { update(index.toLong(), categorySpendingInRange) } }
            .let { data ->
                ranges.mapIndexed { index, categorySpendingInRange ->
                    categorySpendingInRange.categories.map {
                        SpendingSummary().apply {
                            setCount(index.toLong())
                            total = it.key.toLong()
                            amount = it.value
                        }
                    }
                }.flatten().let { data to it }
            }
    }

    private object WeekKeyCreator : Function3<String, Int, Int, Triple<String, Int, Int>> {

        /**
         * The Triple's structural equality lets distinctUntilChanged compare all three values. It
         * also allows destructuring in flatMap.
         */
        override fun apply(week: String, count: Int, length: Int) = Triple(week, count, length)
    }
}
