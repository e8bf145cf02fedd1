/*
 * Supplies an UploadRemover from SyncOperationModule.createRealmSyncOperation, whose only input is
 * the SecureRealmProvider; null results throw NullPointerException.
 */
package app.di2;

import app.auth3.SecureRealmProvider;
import app.upload.UploadRemover;

public abstract class ProvideUserApi implements dagger.internal.Factory {

    public static UploadRemover provide(SecureRealmProvider secureRealmProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                SyncOperationModule.INSTANCE.createRealmSyncOperation(secureRealmProvider)
        );
    }
}
