/*
 * Provides three streams of monthly records, each built from an async Realm query observed through
 * observeResults inside flatMapRealm. Every emission is mapped through copyFromRealm, so
 * subscribers get detached lists that do not change in place and stay readable after the realm
 * closes.
 */
package app.account.store

import app.account2.AccountBalanceRecord
import app.account2.CategorySpendingRecord
import app.account2.MonthlyCashFlowRecord
import app.auth3.SecureRealmProvider
import app.realm.observeResults
import app.query.whereIn
import io.realm.Sort
import io.reactivex.rxjava3.core.Flowable

class MonthlyQueries(
    private val realmAccessor: SecureRealmProvider
) {

    fun observeMonthly(): Flowable<List<MonthlyCashFlowRecord>> =
        realmAccessor.flatMapRealm { realm ->
            observeResults(
                realm.where(MonthlyCashFlowRecord::class.java)
                    .sort("timestamp", Sort.ASCENDING)
                    .findAllAsync()
            ).map { realm.copyFromRealm(it) }
        }

    /**
     * Filters on type through whereIn with the given types, then orders by type and then
     * timestampValue, both ascending, so the order of the input list has no effect on the output
     * order.
     */
    fun observeMonthlyByTypes(types: List<String>): Flowable<List<AccountBalanceRecord>> =
        realmAccessor.flatMapRealm { realm ->
            observeResults(
                realm.where(AccountBalanceRecord::class.java)
                    .whereIn("type", types.toTypedArray())
                    .sort(
                        arrayOf("type", "timestampValue"),
                        arrayOf(Sort.ASCENDING, Sort.ASCENDING)
                    )
                    .findAllAsync()
            ).map { realm.copyFromRealm(it) }
        }

    /**
     * Same shape as observeMonthly, but over CategorySpendingRecord, ordered by timestamp
     * ascending.
     */
    fun observeMonthlyAll(): Flowable<List<CategorySpendingRecord>> =
        realmAccessor.flatMapRealm { realm ->
            observeResults(
                realm.where(CategorySpendingRecord::class.java)
                    .sort("timestamp", Sort.ASCENDING)
                    .findAllAsync()
            ).map { realm.copyFromRealm(it) }
        }
}
