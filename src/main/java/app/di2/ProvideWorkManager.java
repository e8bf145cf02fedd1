/*
 * Supplies a SyncSpendingTrigger that ChartSyncModule.createWorkerTask builds around the given
 * WorkManager; a null result throws.
 */
package app.di2;

import sync.SyncSpendingTrigger;

public abstract class ProvideWorkManager implements dagger.internal.Factory {

    public static SyncSpendingTrigger provide(androidx.work.WorkManager workScheduler) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                ChartSyncModule.INSTANCE.createWorkerTask(workScheduler)
        );
    }
}
