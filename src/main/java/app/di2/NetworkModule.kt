/*
 * Builds the HTTP and API layer as stateless factory functions that a caller wires together.
 * HttpClientConfig and the interceptor set feed RalraliaApiClientFactory. That factory, the
 * exception-mapping call adapter factory, the RxJava adapter and JSON then feed
 * RalraliaApiServiceFactory, which backs RalraliaApiService, and that service is exposed as
 * RalraliaApi. Error handling uses IssueRxCallAdapter paired with RefreshTokenAndRetry. OAuth
 * tokens go to a Realm-backed store, and unauthenticated calls use a separate UnAuthorizedApi
 * built from the same config and interceptors.
 */
package app.di2

import android.app.Application
import app.auth3.RealmConfigAccessor
import app.auth3.RealmOAuthStore
import app.resources3.ResourceIds2
import app.security.IssueHandler
import app.security.IssueRxCallAdapter
import androidx.work.WorkManager
import dagger.Lazy
import io.reactivex.rxjava3.schedulers.Schedulers
import jp.ralralia.network.auth.ApiExceptionCallAdapterFactory
import jp.ralralia.network.auth.OAuthApiService
import jp.ralralia.network.auth.RefreshTokenAndRetry
import jp.ralralia.network.client.ApiExceptionRxCallAdapter
import jp.ralralia.network.client.AuthorizationInterceptor
import jp.ralralia.network.client.ConfigurationManager
import jp.ralralia.network.client.JSON
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.RalraliaApiClientFactory
import jp.ralralia.network.client.RalraliaApiService
import jp.ralralia.network.client.RalraliaApiServiceFactory
import jp.ralralia.network.client.RalraliaService
import jp.ralralia.network.client.UnAuthorizedApi
import jp.ralralia.network.client.UnAuthorizedApiService
import jp.ralralia.network.images.UploadImageCache
import jp.ralralia.network.okhttp.HttpClientConfig
import jp.ralralia.network.storage.OAuthStore
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

/**
 * Creates the HTTP client configuration, API services, call adapters and authentication helpers.
 */
internal object NetworkModule {

    fun createOAuthStore(
        realmConfigAccessor: RealmConfigAccessor
    ): OAuthStore {
        return RealmOAuthStore(realmConfigAccessor)
    }

    fun createHttpClientConfig(app: Application): HttpClientConfig {
        // Locale.US fixes the formatting locale instead of using the device default. The result
        // reads ExampleApp/<version> (Android <release>; <tag>; <model>), where the tag comes from
        // a string resource.
        val userAgent = String.format(
            java.util.Locale.US,
            "ExampleApp/%s (Android %s; %s; %s)",
            "1.27.2",
            android.os.Build.VERSION.RELEASE,
            app.getString(ResourceIds2.USER_AGENT_TAG),
            android.os.Build.MODEL
        )
        // The value 15 and TimeUnit.SECONDS are stored together in HttpClientConfig, and that
        // class decides how the duration is applied.
        return HttpClientConfig(userAgent, 15, TimeUnit.SECONDS)
    }

    fun createJson(): JSON = JSON()

    fun createOAuthApiService(
        client: OkHttpClient,
        configuration: ConfigurationManager,
        rxCallAdapter: RxJava3CallAdapterFactory,
        apiExceptionRxCallAdapter: ApiExceptionRxCallAdapter,
        json: JSON
    ): OAuthApiService {
        return OAuthApiService(client, configuration, rxCallAdapter, apiExceptionRxCallAdapter, json)
    }

    fun createUnAuthorizedApi(
        configurationManager: ConfigurationManager,
        interceptors: Set<*>,
        rxCallAdapter: RxJava3CallAdapterFactory,
        httpClientConfig: HttpClientConfig
    ): UnAuthorizedApi {
        // The cast to Set<Interceptor> is unchecked. Because of type erasure, elements are not
        // checked here, only where they are used. Only the service of the new
        // UnAuthorizedApiService is returned, and the wrapper itself is not kept.
        return UnAuthorizedApiService(configurationManager, interceptors as Set<Interceptor>, rxCallAdapter, httpClientConfig).service
    }

    fun createUploadImageCache(): UploadImageCache = UploadImageCache()

    fun createApiExceptionCallAdapterFactory(
        callAdapter: ApiExceptionRxCallAdapter,
        refreshTokenAndRetry: RefreshTokenAndRetry
    ): ApiExceptionCallAdapterFactory {
        // Pairs the exception-mapping adapter with RefreshTokenAndRetry in one factory, which
        // createServiceFactory then receives as apiExceptionRxCallAdapter.
        return ApiExceptionCallAdapterFactory(callAdapter, refreshTokenAndRetry)
    }

    fun createApiExceptionRxCallAdapter(issueHandler: IssueHandler): ApiExceptionRxCallAdapter {
        return IssueRxCallAdapter(issueHandler)
    }

    /**
     * Exposes the same RalraliaService instance as RalraliaApi, with no wrapper.
     */
    fun createRalraliaApi(ralraliaService: RalraliaService): RalraliaApi = ralraliaService

    /**
     * Takes the ServiceFactory from createServiceFactory, so building this service needs the
     * client factory, call adapters and JSON to be available first.
     */
    fun createRalraliaService(serviceFactory: RalraliaApiService.ServiceFactory): RalraliaService {
        return RalraliaApiService(serviceFactory)
    }

    fun createRalraliaApiClientFactory(
        configurationManager: ConfigurationManager,
        interceptors: Set<*>,
        authorizationInterceptor: AuthorizationInterceptor,
        httpClientConfig: HttpClientConfig
    ): RalraliaApiClientFactory {
        return RalraliaApiClientFactory(configurationManager, interceptors as Set<Interceptor>, authorizationInterceptor, httpClientConfig)
    }

    fun createServiceFactory(
        configurationManager: ConfigurationManager,
        clientBuilder: RalraliaApiClientFactory,
        apiExceptionRxCallAdapter: ApiExceptionCallAdapterFactory,
        rxCallAdapter: RxJava3CallAdapterFactory,
        json: JSON
    ): RalraliaApiService.ServiceFactory {
        return RalraliaApiServiceFactory(
            configurationManager = configurationManager,
            clientBuilder = clientBuilder,
            apiExceptionRxCallAdapter = apiExceptionRxCallAdapter,
            rxCallAdapter = rxCallAdapter,
            json = json
        )
    }

    /**
     * WorkManager arrives as a dagger Lazy, so it is obtained only when RefreshTokenAndRetry first
     * calls get, and later calls return the same instance.
     */
    fun createRefreshTokenAndRetry(worker: Lazy<WorkManager>): RefreshTokenAndRetry {
        return RefreshTokenAndRetry(worker)
    }

    fun createRxCallAdapter(): RxJava3CallAdapterFactory {
        // Observables from Retrofit calls that use this factory are subscribed on the RxJava io
        // scheduler, so the request does not run on the subscribing thread.
        return RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io())
    }
}
