package app.di2;

import java.util.Set;

import E9.b_2;
import E9.e_2;
import jp.ralralia.network.client.AuthorizationInterceptor;
import jp.ralralia.network.client.ConfigurationManager;
import jp.ralralia.network.client.RalraliaApiClientFactory;
import jp.ralralia.network.okhttp.HttpClientConfig;

public abstract class RalraliaApiClientFactoryProvider implements b_2 {

    /**
     * interceptors is a raw Set, and the authorization interceptor is passed separately from it.
     * All four arguments are forwarded unchanged and in this order.
     */
    public static RalraliaApiClientFactory provideRalraliaApiClientFactory(ConfigurationManager configurationManager,
                                                                              Set interceptors,
                                                                              AuthorizationInterceptor authorizationInterceptor,
                                                                              HttpClientConfig httpClientConfig) {
        return e_2.d(NetworkModule.instance.createRalraliaApiClientFactory(configurationManager, interceptors, authorizationInterceptor, httpClientConfig));
    }
}
