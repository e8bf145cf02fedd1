package app.di2;

import java.util.Set;

import E9.b_2;
import E9.e_2;
import Vf.g_2;
import jp.ralralia.network.client.ConfigurationManager;
import jp.ralralia.network.client.LoginGuestApiService;
import jp.ralralia.network.okhttp.HttpClientConfig;

public abstract class LoginGuestApiServiceProvider implements b_2 {

    /**
     * Takes the same inputs and order as UnAuthorizedApiProvider but builds through
     * LoginGuestApiModule. The raw interceptors Set is forwarded unchanged.
     */
    public static LoginGuestApiService provideLoginGuestApiService(ConfigurationManager configurationManager, Set interceptors,
                                                                    g_2 callAdapterFactory, HttpClientConfig httpClientConfig){
        return e_2.d(LoginGuestApiModule.INSTANCE.provideLoginGuestApiService(configurationManager, interceptors, callAdapterFactory, httpClientConfig));
    }

}
