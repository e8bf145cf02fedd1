/*
 * Syncs budgets in the background, but only when the budgets paywall feature is available to the
 * user. The work runs on an injectable dispatcher, and any exception is logged and reported as
 * failure.
 */
package jp.ralralia.sync

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import timber.log.Timber
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.budget2.BudgetRepository
import app.config2.SyreRoRepository
import jp.ralralia.core.PaywallContextualFeature
import kotlinx.coroutines.withContext

class SyncBudgetsWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val repository: BudgetRepository,
    private val accessValidator: SyreRoRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        return withContext(dispatcher) {
            try {
                // When the feature is unavailable, no sync happens, yet the work still reports
                // success.
                if (accessValidator.isFeatureAvailable(PaywallContextualFeature.Budgets)) {
                    repository.syncBudgets()
                }
                Result.success()
            } catch (e: Exception) {
                Timber.e(e, "Failed to sync budgets")
                Result.failure()
            }
        }
    }

    companion object
}
