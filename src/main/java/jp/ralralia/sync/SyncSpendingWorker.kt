package jp.ralralia.sync

import Zf.a_2
import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import app.auth3.SecureRealmProvider
import app.account2.CategorySpendingRecord
import app.sync.ChartRepository
import app.sync.SpendingSync
import io.realm.Realm
import io.realm.kotlin.where
import sa.b_2
import sa.g_2
import sa.x_2
import va.i_2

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

    override fun createWork(): x_2<Result> =
        spendingChartDataTask
            .execute()
            .k0(1)
            .B(object : i_2<List<CategorySpendingRecord>, g_2> {
                override fun apply(it: List<CategorySpendingRecord>): g_2 {
                    return realmAccessor.executeTransaction(ReplaceSpendingData(it))
                }
            })
            .d(b_2.j { fetchSpendingSource() })
            .K { getSuccessResult() }
            .z { onSyncFailure(it) }

    private fun fetchSpendingSource() = syncSpending.syncSpending()

    /** Replaces the stored [CategorySpendingRecord] entries with [data]. */
    private class ReplaceSpendingData(private val data: List<CategorySpendingRecord>) : (Realm) -> Unit {
        // Takes the whole list at once, inside the transaction opened by executeTransaction.
        override fun invoke(realm: Realm) {
            realm.where<CategorySpendingRecord>().t().d()
            realm.K2(data)
        }
    }

    private fun getSuccessResult(): Result = Result.success()

    /**
     * Logs and returns Result.failure() instead of rethrowing. In WorkManager this ends the work
     * without a retry.
     */
    private fun onSyncFailure(error: Throwable): Result {
        a_2.a.e(error, "Failed to sync spending data-sets. Returning failure result.")
        return Result.failure()
    }

}
