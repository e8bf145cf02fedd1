package app.sync

import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import jp.ralralia.sync.SyncSpendingWorker
import sync.SyncSpendingTrigger

/** Queues the spending sync under the name and policy that SyncWorkerScheduler gives it. */
class SyncSpendingScheduler(private val workManager: WorkManager) : SyncSpendingTrigger {
    override fun execute() {
        workManager.enqueueUniqueWork(
            "worker:sync_spending",
            ExistingWorkPolicy.REPLACE,
            RefreshWorkRequestFactory.createRequest(SyncSpendingWorker::class.java),
        )
    }
}
