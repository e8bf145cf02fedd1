/*
 * Supplies the OAuth API service by passing the OkHttp client, the configuration manager, the
 * RxJava 3 call adapter factory, the ApiExceptionRxCallAdapter and the JSON object to
 * NetworkModule.createOAuthApiService. The arguments are passed positionally in their declared
 * order, so adding or reordering a dependency means changing this signature and the module's
 * together. A null result throws NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import jp.ralralia.network.auth.OAuthApiService;
import jp.ralralia.network.client.ApiExceptionRxCallAdapter;
import jp.ralralia.network.client.ConfigurationManager;
import jp.ralralia.network.client.JSON;

public abstract class ProvideOAuthApiService implements Factory {

    public static OAuthApiService provide(
            OkHttpClient okHttpClient,
            ConfigurationManager configurationManager,
            RxJava3CallAdapterFactory rxCallAdapterFactory,
            ApiExceptionRxCallAdapter apiExceptionRxCallAdapter,
            JSON json
    ) {
        return Preconditions.checkNotNullFromProvides(
                NetworkModule.INSTANCE.createOAuthApiService(
                        okHttpClient,
                        configurationManager,
                        rxCallAdapterFactory,
                        apiExceptionRxCallAdapter,
                        json
                )
        );
    }
}
