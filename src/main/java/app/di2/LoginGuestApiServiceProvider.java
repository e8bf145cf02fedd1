/*
 * Supplies a LoginGuestApiService that LoginGuestApiModule.INSTANCE builds from configuration, a
 * raw Set of interceptors, an RxJava3 call adapter factory and an HttpClientConfig.
 */
package app.di2;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import jp.ralralia.network.client.ConfigurationManager;
import jp.ralralia.network.client.LoginGuestApiService;
import jp.ralralia.network.okhttp.HttpClientConfig;

public abstract class LoginGuestApiServiceProvider implements Factory {

    public static LoginGuestApiService provideLoginGuestApiService(ConfigurationManager configurationManager, Set interceptors,
                                                                    RxJava3CallAdapterFactory callAdapterFactory, HttpClientConfig httpClientConfig){
        // The four arguments keep their declared order and the Set is forwarded unchanged; a null
        // service throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(LoginGuestApiModule.INSTANCE.provideLoginGuestApiService(configurationManager, interceptors, callAdapterFactory, httpClientConfig));
    }

}
