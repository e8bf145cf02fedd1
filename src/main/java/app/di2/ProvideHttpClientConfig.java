package app.di2;

import android.app.Application;
import jp.ralralia.network.okhttp.HttpClientConfig;

public abstract class ProvideHttpClientConfig implements E9.b_2 {

    /**
     * Returns the HTTP client config NetworkModule builds from the application.
     */
    public static HttpClientConfig provide(Application application) {
        return E9.e_2.d(
                NetworkModule.instance.createHttpClientConfig(application)
        );
    }
}
