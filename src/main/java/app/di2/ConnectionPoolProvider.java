/*
 * Supplies an okhttp3 Interceptor for injection, built from a ConfigurationManager by
 * InterceptorModule.INSTANCE.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jp.ralralia.network.client.ConfigurationManager;
import okhttp3.Interceptor;

public abstract class ConnectionPoolProvider implements Factory {

    /**
     * Static and stateless; checkNotNullFromProvides throws a NullPointerException when the module
     * returns null, so callers never receive null.
     */
    public static Interceptor provideConnectionPool(ConfigurationManager configurationManager){
        // Returns the mf.Interceptor value built from the configuration manager by
        // provideApiConfigurationInterceptor.
        return Preconditions.checkNotNullFromProvides(InterceptorModule.INSTANCE.provideApiConfigurationInterceptor(configurationManager));
    }

}
