/*
 * Builds the LoginGuestApiService from the configuration, the interceptor set, the RxJava3 call
 * adapter and the HTTP client configuration.
 */
package app.di2

import jp.ralralia.network.client.ConfigurationManager
import jp.ralralia.network.client.LoginGuestApiService
import jp.ralralia.network.okhttp.HttpClientConfig
import okhttp3.Interceptor
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

object LoginGuestApiModule {

    fun provideLoginGuestApiService(
        configurationManager: ConfigurationManager,
        interceptors: Set<@JvmSuppressWildcards Interceptor>,
        rxCallAdapter: RxJava3CallAdapterFactory,
        httpClientConfig: HttpClientConfig,
    ): LoginGuestApiService {
        return LoginGuestApiService(
            configurationManager,
            interceptors,
            rxCallAdapter,
            httpClientConfig
        )
    }
}
