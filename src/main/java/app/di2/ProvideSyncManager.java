package app.di2;

import app.callback.ActionListener;
import app.core.DataMigration;
import app.di.AppUnlockHandler;
import app.di.LogoutSessionHandler;
import app.di.SyncWorkerScheduler;
import app.paywall2.UnlockActionSequencer;
import app.security.ForegroundTracking;

public abstract class ProvideSyncManager implements E9.b_2 {

    /**
     * Returns the launch coordinator from AppModule. All six arguments are forwarded positionally,
     * so their order must match provideLaunchCoordinator; the types, not the names, identify each
     * dependency.
     */
    public static AppUnlockHandler provide(
            ForegroundTracking activityTracker,
            DataMigration repositoryFactory,
            ActionListener tokenListenerFactory,
            LogoutSessionHandler fcmSubscriptionManager,
            SyncWorkerScheduler workManagerAdapter,
            UnlockActionSequencer userMigrationExecutorFactory
    ) {
        return E9.e_2.d(
                AppModule.INSTANCE.provideLaunchCoordinator(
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
