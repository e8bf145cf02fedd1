package app.di2;

import app.di.SyncWorkerScheduler;

public abstract class ProvideAccountService implements E9.b_2 {

    /**
     * Returns the data sync worker AppModule builds from contextProvider.
     */
    public static SyncWorkerScheduler provide(s9.a_2 contextProvider) {
        return E9.e_2.d(
                AppModule.INSTANCE.provideDataSyncWorker(contextProvider)
        );
    }
}
