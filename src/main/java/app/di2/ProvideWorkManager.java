package app.di2;

import sync.SyncSpendingTrigger;

public abstract class ProvideWorkManager implements E9.b_2 {

    /**
     * Returns the spending sync trigger that ChartSyncModule builds on workScheduler.
     */
    public static SyncSpendingTrigger provide(androidx.work.WorkManager workScheduler) {
        return E9.e_2.d(
                ChartSyncModule.instance.createWorkerTask(workScheduler)
        );
    }
}
