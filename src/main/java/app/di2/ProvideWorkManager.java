package app.di2;

import trigger.SyncSpendingTrigger;

public abstract class ProvideWorkManager implements E9.b_2 {

    /**
     * Returns the spending sync trigger that ChartSyncModule builds on workScheduler.
     */
    public static SyncSpendingTrigger provide(androidx.work.P_2 workScheduler) {
        return E9.e_2.d(
                ChartSyncModule.instance.createWorkerTask(workScheduler)
        );
    }
}
