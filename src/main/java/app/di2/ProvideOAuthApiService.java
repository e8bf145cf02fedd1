package app.di2;

import jp.ralralia.network.auth.OAuthApiService;
import jp.ralralia.network.client.ApiExceptionRxCallAdapter;
import jp.ralralia.network.client.ConfigurationManager;
import jp.ralralia.network.client.JSON;

public abstract class ProvideOAuthApiService implements E9.b_2 {

    /**
     * Returns the OAuth API service built from the HTTP client, configuration, both call adapters
     * and JSON. All five go positionally, so the order must match createOAuthApiService.
     */
    public static OAuthApiService provide(
            mf.z_2 okHttpClient,
            ConfigurationManager configurationManager,
            Vf.g_2 rxCallAdapterFactory,
            ApiExceptionRxCallAdapter apiExceptionRxCallAdapter,
            JSON json
    ) {
        return E9.e_2.d(
                NetworkModule.instance.createOAuthApiService(
                        okHttpClient,
                        configurationManager,
                        rxCallAdapterFactory,
                        apiExceptionRxCallAdapter,
                        json
                )
        );
    }
}
