/*
 * Supplies a RalraliaApiService.ServiceFactory that NetworkModule.INSTANCE assembles from
 * configuration, an API client factory, two call adapter factories and a JSON instance.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import jp.ralralia.network.auth.ApiExceptionCallAdapterFactory;
import jp.ralralia.network.client.ConfigurationManager;
import jp.ralralia.network.client.JSON;
import jp.ralralia.network.client.RalraliaApiClientFactory;
import jp.ralralia.network.client.RalraliaApiService;

/**
 * A stateless holder for one static method; nothing here caches the factory, so each call invokes
 * createServiceFactory again.
 */
public abstract class ServiceFactoryProvider implements Factory {

    /**
     * Two call adapter factories arrive here, the ApiExceptionCallAdapterFactory and the RxJava3CallAdapterFactory one.
     * Their types differ, so swapping them fails to compile instead of misrouting.
     */
    public static RalraliaApiService.ServiceFactory provideRalraliaServiceFactory(ConfigurationManager configurationManager, RalraliaApiClientFactory apiClientFactory,
                                                                ApiExceptionCallAdapterFactory apiExceptionCallAdapterFactory,
                                                                RxJava3CallAdapterFactory callAdapterFactory, JSON json) {
        // Arguments keep parameter order, with ApiExceptionCallAdapterFactory before
        // RxJava3CallAdapterFactory; a null result throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createServiceFactory(configurationManager, apiClientFactory, apiExceptionCallAdapterFactory, callAdapterFactory, json));
    }
}
