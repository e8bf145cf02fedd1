package app.di2;

import app.upload.UploadDeleter;
import jp.ralralia.network.client.RalraliaApi;

public abstract class ProvideAccountApi implements E9.b_2 {

    /**
     * Returns the upload deleter built from the API and the application provider, in that order.
     */
    public static UploadDeleter provide(
            RalraliaApi ralraliaServices,
            s9.a_2 applicationProvider
    ) {
        return E9.e_2.d(
                SyncOperationModule.instance.createApiSyncOperation(
                        ralraliaServices, applicationProvider
                )
        );
    }
}
