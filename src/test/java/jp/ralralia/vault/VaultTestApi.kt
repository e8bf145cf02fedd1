/*
 * Builds the app's data layers by hand for tests. signedInApi assembles an API service from the
 * same providers app/di2 uses, signs up a new guest on StubServer and stores its token. realmWith
 * writes objects into an unencrypted Realm and wraps it in a SecureRealmProvider. signedInApi's
 * order matters: server, then clients, then guest creation, then the token, and the resource
 * server only once the token is known.
 */
package jp.ralralia.vault

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.config2.ApiConfigurationDelegate
import app.config2.DefaultAppConfig
import app.di2.ApiClientModule
import app.di2.InterceptorModule
import app.security.IssueHandler
import app.security.IssueRxCallAdapter
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import jp.ralralia.network.auth.ApiExceptionCallAdapterFactory
import jp.ralralia.network.auth.OAuthApiService
import jp.ralralia.network.auth.RefreshTokenAndRetry
import jp.ralralia.network.auth.model.OAuthPasswordTokenRequest
import jp.ralralia.network.auth.model.OAuthTokenResponse
import jp.ralralia.network.client.JSON
import jp.ralralia.network.client.RalraliaApiClientFactory
import jp.ralralia.network.client.RalraliaApiService
import jp.ralralia.network.client.RalraliaApiServiceFactory
import jp.ralralia.network.client.UnAuthorizedApiService
import jp.ralralia.network.client.model.GuestCreateInput
import jp.ralralia.network.client.model.GuestCreateWrapper
import jp.ralralia.network.client.model.OAuthToken
import jp.ralralia.network.okhttp.HttpClientConfig
import jp.ralralia.network.storage.OAuthStore
import kotlinx.coroutines.runBlocking
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import app.auth3.RealmConfigAccessor
import app.auth3.RealmMigrations
import app.auth3.SecureRealmProvider
import app.crypto.EncryptedPreferencesFactory
import app.crypto.RealmManager
import android.content.Context
import io.reactivex.rxjava3.core.Flowable
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmModel
import kotlinx.coroutines.flow.flowOf
import server.StubServer

// The app's API client joined as app/di2's modules join it, signed in as a new guest of the stand-in server
// (the stand-in server is started anew).
fun signedInApi(
    email: String = "vault@example.com",
    rx: RxJava3CallAdapterFactory = RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()),
): RalraliaApiService = runBlocking {
    // Started before any client is built or called.
    StubServer.start()
    val app = ApplicationProvider.getApplicationContext<Application>()
    val config = ApiConfigurationDelegate(DefaultAppConfig)
    val httpConfig = HttpClientConfig("test", 15, TimeUnit.SECONDS)
    val issues = IssueRxCallAdapter(IssueHandler())
    val interceptors = setOf(
        InterceptorModule.provideApiConfigurationInterceptor(config),
        InterceptorModule.provideLanguageInterceptor(app),
        InterceptorModule.provideUserAgentInterceptor(httpConfig),
        InterceptorModule.provideServerAddressInterceptor(),
    )
    // An in-memory OAuthStore holding only the latest token. getToken returns null until
    // storeOAuth runs, and the authorization interceptor below reads from it.
    val store = object : OAuthStore {
        var stored: OAuthToken? = null
        override fun getToken() = stored
        override fun storeOAuth(token: OAuthTokenResponse) = token.convertToToken().also { stored = it }
    }
    // The token service gets a plain client from ApiClientModule, not the interceptor set used by
    // the API clients.
    val oAuth = OAuthApiService(ApiClientModule.provideHttpClient(config, httpConfig), config, rx, issues, JSON())
    // The authorized client combines the shared interceptors with the authorization interceptor
    // over store. RefreshTokenAndRetry receives WorkManager as a lambda rather than as an
    // instance.
    val api = RalraliaApiService(RalraliaApiServiceFactory(
        config,
        RalraliaApiClientFactory(config, interceptors, InterceptorModule.provideAuthorizationInterceptor(store), httpConfig),
        ApiExceptionCallAdapterFactory(issues, RefreshTokenAndRetry { WorkManager.getInstance(app) }),
        rx,
        JSON(),
    ))
    // runBlocking lets these suspending calls run in order. The guest signs up with password
    // "password1", which the token request below reuses with the email the server returned.
    val created = UnAuthorizedApiService(config, interceptors, rx, httpConfig).service
        .createGuest(GuestCreateWrapper(GuestCreateInput(email, "password1", "ja_JP", "JP", "JPY", apiKey = config.apiKey)))
    // Storing the token is what makes later API calls carry it.
    val token = store.storeOAuth(oAuth.service.token(OAuthPasswordTokenRequest(config.apiKey, "password1", created.email)))
    // The resource server is only known from the token, so this must follow the token request.
    api.setResourceServer(token.resourceServer)
    api
}

// The app's Realm access over a realm that holds the given objects.
fun realmWith(vararg objects: RealmModel): SecureRealmProvider {
    val context = ApplicationProvider.getApplicationContext<Context>()
    Realm.init(context)
    // An unencrypted configuration named "vault". Every seeded object is written in a single
    // transaction.
    val config = RealmConfiguration.Builder().name("vault").build()
    Realm.getInstance(config).use { realm -> realm.executeTransaction { objects.forEach { realm.copyToRealm(it) } } }
    // All three accessors return the same configuration, so the provider opens this realm
    // whichever one it uses.
    val accessor = object : RealmConfigAccessor {
        override fun loadRealmConfig() = config
        override fun observeRealmConfigs() = flowOf(config)
        override fun observeConfig() = Flowable.just(config)
    }
    // RealmManager over the same "keys" preferences VaultListDataTest uses. It isn't unlocked
    // here.
    val keys = RealmManager(object : EncryptedPreferencesFactory {
        override fun getPreferences() = context.getSharedPreferences("keys", Context.MODE_PRIVATE)
    })
    return SecureRealmProvider(keys, RealmMigrations(), accessor)
}
