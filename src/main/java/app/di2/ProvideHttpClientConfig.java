/*
 * Supplies the HttpClientConfig that NetworkModule.createHttpClientConfig derives from the
 * application, its only dependency; a null result throws NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Application;
import jp.ralralia.network.okhttp.HttpClientConfig;

public abstract class ProvideHttpClientConfig implements Factory {

    public static HttpClientConfig provide(Application application) {
        return Preconditions.checkNotNullFromProvides(
                NetworkModule.INSTANCE.createHttpClientConfig(application)
        );
    }
}
