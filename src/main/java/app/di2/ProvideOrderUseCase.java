package app.di2;

import app.auth3.SecureRealmProvider;
import app.config.AwsConfig;
import app.sync.SpendingSync;

public abstract class ProvideOrderUseCase implements E9.b_2 {

    /**
     * Returns the spending sync from ChartSyncModule; the arguments keep the order
     * createDataSyncOperation expects.
     */
    public static SpendingSync provide(
            s9.a_2 applicationProvider,
            SecureRealmProvider keyStore,
            AwsConfig timelineUploader
    ) {
        return E9.e_2.d(
                ChartSyncModule.instance.createDataSyncOperation(
                        applicationProvider, keyStore, timelineUploader
                )
        );
    }
}
