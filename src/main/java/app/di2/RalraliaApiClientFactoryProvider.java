/*
 * Supplies a RalraliaApiClientFactory that NetworkModule.INSTANCE builds from configuration, a raw
 * Set of interceptors, an AuthorizationInterceptor and an HttpClientConfig.
 */
package app.di2;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jp.ralralia.network.client.AuthorizationInterceptor;
import jp.ralralia.network.client.ConfigurationManager;
import jp.ralralia.network.client.RalraliaApiClientFactory;
import jp.ralralia.network.okhttp.HttpClientConfig;

public abstract class RalraliaApiClientFactoryProvider implements Factory {

    /**
     * The interceptor Set is raw, so its element type is not checked at compile time here; the
     * AuthorizationInterceptor arrives as its own parameter, apart from that Set.
     */
    public static RalraliaApiClientFactory provideRalraliaApiClientFactory(ConfigurationManager configurationManager,
                                                                              Set interceptors,
                                                                              AuthorizationInterceptor authorizationInterceptor,
                                                                              HttpClientConfig httpClientConfig) {
        // A null factory from the module throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createRalraliaApiClientFactory(configurationManager, interceptors, authorizationInterceptor, httpClientConfig));
    }
}
