/*
 * Builds the AppUnlockHandler from six collaborators: the foreground tracker, DataMigration,
 * DeviceTokenManager, LogoutSessionHandler, SyncWorkerScheduler and UnlockActionSequencer. They
 * are forwarded positionally, in that exact order, to AppModule.provideAppUnlockHandler, so any
 * change to the parameter list must be matched in the module. A null result throws
 * NullPointerException.
 */
package app.di2;

import app.devicetoken.DeviceTokenManager;
import app.core.DataMigration;
import app.di.AppUnlockHandler;
import app.di.LogoutSessionHandler;
import app.di.SyncWorkerScheduler;
import app.paywall2.UnlockActionSequencer;
import app.security.ForegroundTracking;

public abstract class ProvideSyncManager implements dagger.internal.Factory {

    public static AppUnlockHandler provide(
            ForegroundTracking activityTracker,
            DataMigration repositoryFactory,
            DeviceTokenManager tokenListenerFactory,
            LogoutSessionHandler fcmSubscriptionManager,
            SyncWorkerScheduler workManagerAdapter,
            UnlockActionSequencer userMigrationExecutorFactory
    ) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                AppModule.INSTANCE.provideAppUnlockHandler(
                        activityTracker,
                        repositoryFactory,
                        tokenListenerFactory,
                        fcmSubscriptionManager,
                        workManagerAdapter,
                        userMigrationExecutorFactory
                )
        );
    }
}
