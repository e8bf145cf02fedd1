/*
 * Supplies a SpendingSync from ChartSyncModule.createDataSyncOperation, passing a dagger.Lazy
 * application provider without resolving it here, then the SecureRealmProvider and the AwsConfig;
 * null results throw NullPointerException.
 */
package app.di2;

import app.auth3.SecureRealmProvider;
import app.config.AwsConfig;
import app.sync.SpendingSync;

public abstract class ProvideOrderUseCase implements dagger.internal.Factory {

    public static SpendingSync provide(
            dagger.Lazy applicationProvider,
            SecureRealmProvider keyStore,
            AwsConfig timelineUploader
    ) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                ChartSyncModule.INSTANCE.createDataSyncOperation(
                        applicationProvider, keyStore, timelineUploader
                )
        );
    }
}
