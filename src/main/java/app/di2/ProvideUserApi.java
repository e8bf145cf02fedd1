package app.di2;

import app.auth3.SecureRealmProvider;
import app.upload.UploadRemover;

public abstract class ProvideUserApi implements E9.b_2 {

    /**
     * Returns the upload remover that SyncOperationModule builds on secureRealmProvider.
     */
    public static UploadRemover provide(SecureRealmProvider secureRealmProvider) {
        return E9.e_2.d(
                SyncOperationModule.instance.createRealmSyncOperation(secureRealmProvider)
        );
    }
}
