/*
 * Provides the request interceptors that wrap configuration, language, authorization, user agent
 * and server-address handling. Every method except the authorization one returns its result as a
 * plain Interceptor.
 */
package app.di2

import android.app.Application
import jp.ralralia.network.client.ApiConfigurationInterceptor
import jp.ralralia.network.client.AuthorizationInterceptor
import jp.ralralia.network.client.ConfigurationManager
import jp.ralralia.network.client.LanguageInterceptor
import jp.ralralia.network.client.ServerAddressInterceptor
import jp.ralralia.network.client.UserAgentInterceptor
import jp.ralralia.network.okhttp.HttpClientConfig
import jp.ralralia.network.storage.OAuthStore
import okhttp3.Interceptor

object InterceptorModule {

    fun provideApiConfigurationInterceptor(configurationManager: ConfigurationManager): Interceptor {
        return ApiConfigurationInterceptor(configurationManager)
    }

    fun provideLanguageInterceptor(app: Application): Interceptor {
        return LanguageInterceptor(app)
    }

    /**
     * The return type is the concrete AuthorizationInterceptor, so it is bound under that type and
     * not as a plain Interceptor.
     */
    fun provideAuthorizationInterceptor(oAuthStore: OAuthStore): AuthorizationInterceptor {
        return AuthorizationInterceptor(oAuthStore)
    }

    fun provideUserAgentInterceptor(config: HttpClientConfig): Interceptor {
        return UserAgentInterceptor(config)
    }

    /**
     * This instance is separate from the ServerAddressInterceptor that ApiClientModule builds
     * directly for its own client.
     */
    fun provideServerAddressInterceptor(): Interceptor {
        return ServerAddressInterceptor()
    }
}
