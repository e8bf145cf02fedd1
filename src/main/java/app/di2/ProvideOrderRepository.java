package app.di2;

import app.auth3.SecureRealmProvider;
import app.config.AwsConfig;
import app.sync.ChartRepository;
import jp.ralralia.network.client.RalraliaApi;

public abstract class ProvideOrderRepository implements E9.b_2 {

    /**
     * Returns the chart repository. Arguments go positionally to createChartRepository, so their
     * order must match that method.
     */
    public static ChartRepository provide(
            AwsConfig tokenStore,
            RalraliaApi timelineApi,
            SecureRealmProvider keyStore
    ) {
        return E9.e_2.d(
                ChartSyncModule.instance.createChartRepository(
                        tokenStore, timelineApi, keyStore
                )
        );
    }
}
