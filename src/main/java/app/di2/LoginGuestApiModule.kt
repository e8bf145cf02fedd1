package app.di2

import jp.ralralia.network.client.ConfigurationManager
import jp.ralralia.network.client.LoginGuestApiService
import jp.ralralia.network.okhttp.HttpClientConfig
import mf.w_2
import Vf.g_2

object LoginGuestApiModule {

    fun provideLoginGuestApiService(
        configurationManager: ConfigurationManager,
        interceptors: Set<@JvmSuppressWildcards w_2>,
        rxCallAdapter: g_2,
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
