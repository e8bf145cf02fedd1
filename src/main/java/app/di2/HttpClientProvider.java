/*
 * Supplies an OkHttpClient that ApiClientModule.INSTANCE builds from a ConfigurationManager and an
 * HttpClientConfig.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jp.ralralia.network.client.ConfigurationManager;
import jp.ralralia.network.okhttp.HttpClientConfig;
import okhttp3.OkHttpClient;

public abstract class HttpClientProvider implements Factory {

    public static OkHttpClient provideHttpClient(ConfigurationManager configurationManager, HttpClientConfig httpClientConfig) {
        // Both arguments pass through in order; a null client causes checkNotNullFromProvides to
        // throw a NullPointerException.
        return Preconditions.checkNotNullFromProvides(ApiClientModule.INSTANCE.provideHttpClient(configurationManager, httpClientConfig));
    }

}
