package app.di2;

import E9.b_2;
import E9.e_2;
import jp.ralralia.network.client.ConfigurationManager;
import jp.ralralia.network.okhttp.HttpClientConfig;
import mf.z_2;

public abstract class HttpClientProvider implements b_2 {

    public static z_2 provideHttpClient(ConfigurationManager configurationManager, HttpClientConfig httpClientConfig) {
        // Uses ApiClientModule.INSTANCE, passing the configuration first and the client config
        // second.
        return e_2.d(ApiClientModule.INSTANCE.createHttpClient(configurationManager, httpClientConfig));
    }

}
