package app.di2;

import E9.b_2;
import E9.e_2;
import jp.ralralia.network.auth.ApiExceptionCallAdapterFactory;
import jp.ralralia.network.auth.RefreshTokenAndRetry;
import jp.ralralia.network.client.ApiExceptionRxCallAdapter;

public abstract class ApiExceptionCallAdapterFactoryProvider implements b_2 {

    /**
     * Both inputs are needed before the factory can be built, and they are forwarded in this
     * order.
     */
    public static ApiExceptionCallAdapterFactory provideApiExceptionCallAdapterFactory(ApiExceptionRxCallAdapter rxCallAdapter, RefreshTokenAndRetry refreshTokenAndRetry) {
        return e_2.d(NetworkModule.instance.createApiExceptionCallAdapterFactory(rxCallAdapter, refreshTokenAndRetry));
    }

}
