/*
 * Enqueues the background sync jobs through WorkManager under fixed unique names, so repeated
 * calls do not stack up duplicate work. Guest, upload and notification syncs are kept when already
 * queued, and the spending sync is restarted. The refresh-all, credentials and budgets workers run
 * as one ordered chain.
 */
package app.di

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import dagger.Lazy
import app.sync.RefreshWorkRequestFactory
import jp.ralralia.sync.RefreshAllWorker
import jp.ralralia.sync.SyncBudgetsWorker
import jp.ralralia.sync.SyncCredentialsWorker
import jp.ralralia.sync.SyncGuestWorker
import jp.ralralia.sync.SyncSpendingWorker
import jp.ralralia.sync.service.SyncNotificationWorker
import jp.ralralia.sync.service.SyncUploadWorker

/**
 * Schedules background sync workers.
 */
class SyncWorkerScheduler(private val workManager: Lazy<WorkManager>) {

    /**
     * requestedByUser reaches only the refresh-all worker, passed as input data under its own key.
     */
    fun enqueueAll(requestedByUser: Boolean = false) {
        workManager.get().apply {
            enqueueUniqueWork(
                "worker:sync_guest",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.from(SyncGuestWorker::class.java),
            )
            enqueueUniqueWork(
                "worker:sync_upload",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.from(SyncUploadWorker::class.java),
            )
            // In this chain, credentials starts only after refresh-all succeeds, and budgets only
            // after credentials. The unique name and the KEEP policy apply to the chain as a
            // whole.
            beginUniqueWork(
                "worker:sync_refresh_all",
                ExistingWorkPolicy.KEEP,
                RefreshWorkRequestFactory.createRequest(
                    RefreshAllWorker::class.java,
                    Data.Builder()
                        .put("worker:sync_refresh_all:user_requested", requestedByUser)
                        .build(),
                ),
            )
                .then(RefreshWorkRequestFactory.createRequest(SyncCredentialsWorker::class.java))
                .then(OneTimeWorkRequest.from(SyncBudgetsWorker::class.java))
                .enqueue()
            // REPLACE cancels any queued or running spending sync and starts this one.
            enqueueUniqueWork(
                "worker:sync_spending",
                ExistingWorkPolicy.REPLACE,
                RefreshWorkRequestFactory.createRequest(SyncSpendingWorker::class.java),
            )
            enqueueUniqueWork(
                "worker:sync_notification",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.from(SyncNotificationWorker::class.java),
            )
        }
    }
}
