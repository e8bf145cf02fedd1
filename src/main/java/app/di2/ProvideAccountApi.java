/*
 * Dagger factory whose static provide forwards the API client and a still-unresolved dagger.Lazy
 * application provider to SyncOperationModule.createApiSyncOperation and returns the
 * UploadDeleter, throwing NullPointerException if the module returns null.
 */
package app.di2;

import app.upload.UploadDeleter;
import jp.ralralia.network.client.RalraliaApi;

public abstract class ProvideAccountApi implements dagger.internal.Factory {

    public static UploadDeleter provide(
            RalraliaApi ralraliaServices,
            dagger.Lazy applicationProvider
    ) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                SyncOperationModule.INSTANCE.createApiSyncOperation(
                        ralraliaServices, applicationProvider
                )
        );
    }
}
