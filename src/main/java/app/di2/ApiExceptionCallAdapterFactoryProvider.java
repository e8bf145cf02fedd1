/*
 * Builds an ApiExceptionCallAdapterFactory for injection from an Rx call adapter and a
 * RefreshTokenAndRetry, delegating to NetworkModule.INSTANCE.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jp.ralralia.network.auth.ApiExceptionCallAdapterFactory;
import jp.ralralia.network.auth.RefreshTokenAndRetry;
import jp.ralralia.network.client.ApiExceptionRxCallAdapter;

public abstract class ApiExceptionCallAdapterFactoryProvider implements Factory {

    public static ApiExceptionCallAdapterFactory provideApiExceptionCallAdapterFactory(ApiExceptionRxCallAdapter rxCallAdapter, RefreshTokenAndRetry refreshTokenAndRetry) {
        // Both arguments are passed in declared order, and a null from the module becomes a
        // NullPointerException rather than an injected null.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createApiExceptionCallAdapterFactory(rxCallAdapter, refreshTokenAndRetry));
    }

}
