/*
 * Supplies an okhttp3 Interceptor for injection, created by
 * InterceptorModule.INSTANCE.provideUserAgentInterceptor from an HttpClientConfig.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jp.ralralia.network.okhttp.HttpClientConfig;
import okhttp3.Interceptor;

public abstract class HttpConnectionPoolProvider implements Factory {

    /**
     * Stateless; the returned value goes through checkNotNullFromProvides, which throws a
     * NullPointerException on null.
     */
    public static Interceptor provideHttpConnectionPool(HttpClientConfig httpClientConfig){
        // Another mf.Interceptor provider, this one built from HttpClientConfig.
        return Preconditions.checkNotNullFromProvides(InterceptorModule.INSTANCE.provideUserAgentInterceptor(httpClientConfig));
    }

}
