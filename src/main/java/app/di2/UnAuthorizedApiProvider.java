/*
 * Supplies an UnAuthorizedApi that NetworkModule.INSTANCE builds from configuration, a raw Set of
 * interceptors, an RxJava3 call adapter factory and an HttpClientConfig.
 */
package app.di2;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import jp.ralralia.network.client.ConfigurationManager;
import jp.ralralia.network.client.UnAuthorizedApi;
import jp.ralralia.network.okhttp.HttpClientConfig;

public abstract class UnAuthorizedApiProvider implements Factory {

    public static UnAuthorizedApi provideUnAuthorizedApi(ConfigurationManager configurationManager, Set interceptors, RxJava3CallAdapterFactory callAdapterFactory, HttpClientConfig httpClientConfig) {
        // Unlike createRalraliaApiClientFactory, this call gets no AuthorizationInterceptor; a
        // null result throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createUnAuthorizedApi(configurationManager, interceptors, callAdapterFactory, httpClientConfig));
    }

}
