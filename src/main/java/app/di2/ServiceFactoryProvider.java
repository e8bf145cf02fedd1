package app.di2;

import E9.b_2;
import E9.e_2;
import Vf.g_2;
import jp.ralralia.network.auth.ApiExceptionCallAdapterFactory;
import jp.ralralia.network.client.ConfigurationManager;
import jp.ralralia.network.client.JSON;
import jp.ralralia.network.client.RalraliaApiClientFactory;
import jp.ralralia.network.client.RalraliaApiService;

public abstract class ServiceFactoryProvider implements b_2 {

    /**
     * Two call adapter factories arrive here, the ApiExceptionCallAdapterFactory and the g_2 one.
     * Their types differ, so swapping them fails to compile instead of misrouting.
     */
    public static RalraliaApiService.ServiceFactory provideRalraliaServiceFactory(ConfigurationManager configurationManager, RalraliaApiClientFactory apiClientFactory,
                                                                ApiExceptionCallAdapterFactory apiExceptionCallAdapterFactory,
                                                                g_2 callAdapterFactory, JSON json) {
        return e_2.d(NetworkModule.instance.createServiceFactory(configurationManager, apiClientFactory, apiExceptionCallAdapterFactory, callAdapterFactory, json));
    }
}
