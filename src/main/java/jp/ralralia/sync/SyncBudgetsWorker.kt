package jp.ralralia.sync

import Qe.H_2
import Qe.b0_2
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
    private val dispatcher: H_2 = b0_2.a(),
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        return withContext(dispatcher) {
            try {
                // When the feature is unavailable, syncing is skipped but the same result as a
                // completed sync is returned.
                if (accessValidator.isFeatureAvailable(PaywallContextualFeature.Budgets)) {
                    repository.syncBudgets()
                }
                Result.e()
            } catch (e: Exception) {
                Zf.a_2.a.e(e, "Failed to sync budgets")
                Result.a()
            }
        }
    }

    companion object
}
