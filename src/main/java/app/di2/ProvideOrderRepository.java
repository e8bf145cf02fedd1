/*
 * Supplies the ChartRepository from ChartSyncModule.createChartRepository, forwarding the
 * AwsConfig, the API client and the SecureRealmProvider in that positional order; a null result
 * throws NullPointerException.
 */
package app.di2;

import app.auth3.SecureRealmProvider;
import app.config.AwsConfig;
import app.sync.ChartRepository;
import jp.ralralia.network.client.RalraliaApi;

public abstract class ProvideOrderRepository implements dagger.internal.Factory {

    public static ChartRepository provide(
            AwsConfig tokenStore,
            RalraliaApi timelineApi,
            SecureRealmProvider keyStore
    ) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                ChartSyncModule.INSTANCE.createChartRepository(
                        tokenStore, timelineApi, keyStore
                )
        );
    }
}
