package app.di2;

import app.di.SyncWorkerScheduler;

public abstract class ProvideAccountService implements dagger.internal.Factory {

    /**
     * Returns the sync worker scheduler AppModule builds from contextProvider.
     */
    public static SyncWorkerScheduler provide(dagger.Lazy contextProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                AppModule.INSTANCE.provideSyncWorkerScheduler(contextProvider)
        );
    }
}
