/*
 * Refreshes per-category spending. The chart data is fetched and the stored records are replaced
 * with it in one transaction. Only after that does the spending sync run. A failure at any step is
 * logged and reported as a failure result.
 */
package jp.ralralia.sync

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import app.auth3.SecureRealmProvider
import app.account2.CategorySpendingRecord
import app.sync.ChartRepository
import app.sync.SpendingSync
import io.realm.Realm
import io.realm.kotlin.where
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

/**
 * Fetches the spending chart data, writes it to the local store and then syncs spending.
 */
class SyncSpendingWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val syncSpending: SpendingSync,
    private val spendingChartDataTask: ChartRepository,
    private val realmAccessor: SecureRealmProvider
) : RxWorker(appContext, workerParams) {

    /**
     * retry(1) resubscribes to the chart task once after an error, so the fetch gets at most two
     * attempts before the worker fails. defer keeps the spending sync from being created until the
     * write has completed.
     */
    override fun createWork(): Single<Result> =
        spendingChartDataTask
            .execute()
            .retry(1)
            .flatMapCompletable(object : Function<List<CategorySpendingRecord>, CompletableSource> {
                override fun apply(it: List<CategorySpendingRecord>): CompletableSource {
                    return realmAccessor.runInTransactionAsync(ReplaceSpendingData(it))
                }
            })
            .andThen(Completable.defer { fetchSpendingSource() })
            .toSingle { getSuccessResult() }
            .onErrorReturn { onSyncFailure(it) }

    private fun fetchSpendingSource() = syncSpending.syncSpending()

    /** Replaces the stored [CategorySpendingRecord] entries with [data]. */
    private class ReplaceSpendingData(private val data: List<CategorySpendingRecord>) : (Realm) -> Unit {
        override fun invoke(realm: Realm) {
            // Deleting everything first makes this a full replacement. Categories absent from the
            // new data disappear, and an empty list leaves no records stored.
            realm.where<CategorySpendingRecord>().findAll().deleteAllFromRealm()
            realm.insertOrUpdate(data)
        }
    }

    private fun getSuccessResult(): Result = Result.success()

    /**
     * This is called from onErrorReturn, so the worker never errors and any failure surfaces only
     * as this result.
     */
    private fun onSyncFailure(error: Throwable): Result {
        Timber.e(error, "Failed to sync spending data-sets. Returning failure result.")
        return Result.failure()
    }

}
