package app.di2;

import java.util.Set;

import E9.b_2;
import E9.e_2;
import Vf.g_2;
import jp.ralralia.network.client.ConfigurationManager;
import jp.ralralia.network.client.UnAuthorizedApi;
import jp.ralralia.network.okhttp.HttpClientConfig;

public abstract class UnAuthorizedApiProvider implements b_2 {

    /**
     * interceptors is a raw Set passed on as received, with no element type check at this point.
     */
    public static UnAuthorizedApi provideUnAuthorizedApi(ConfigurationManager configurationManager, Set interceptors, g_2 callAdapterFactory, HttpClientConfig httpClientConfig) {
        return e_2.d(NetworkModule.instance.createUnAuthorizedApi(configurationManager, interceptors, callAdapterFactory, httpClientConfig));
    }

}
