/*
 * Assembles the app's networking by hand from the di2 modules: shared interceptors, an OAuth
 * service, the authorized API service and an in-memory OAuthStore. The API's call adapter
 * refreshes tokens through WorkManager. setUp starts StubServer and installs a WorkManager whose
 * executor runs work synchronously and whose factory builds TokenRefreshWorker from its generated
 * assisted factory. signUpAndLogIn creates a guest, stores its token and points the API at the
 * token's resource server. The tests cover login, account round-trips, non-401 errors, refresh
 * after expiry and logout after revocation, using StubServer's refresh count and the logouts
 * counter.
 */
package jp.ralralia.network

import android.app.Application
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.config2.ApiConfigurationDelegate
import app.config2.DefaultAppConfig
import app.di2.ApiClientModule
import app.di2.InterceptorModule
import app.di2.LoginGuestApiModule
import app.security.IssueHandler
import app.security.IssueRxCallAdapter
import app.security.LogoutHandler
import dagger.internal.InstanceFactory
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.Duration
import java.util.concurrent.TimeUnit
import jp.ralralia.network.auth.ApiExceptionCallAdapterFactory
import jp.ralralia.network.auth.OAuthApiService
import jp.ralralia.network.auth.RefreshTokenAndRetry
import jp.ralralia.network.auth.TokenRefreshWorker
import jp.ralralia.network.auth.TokenRefreshWorker_AssistedFactory_Impl
import jp.ralralia.network.auth.TokenRefreshWorker_Factory
import jp.ralralia.network.auth.model.OAuthPasswordTokenRequest
import jp.ralralia.network.auth.model.OAuthTokenResponse
import jp.ralralia.network.auth.model.TokenRevokeRequest
import jp.ralralia.network.client.JSON
import jp.ralralia.network.client.RalraliaApiClientFactory
import jp.ralralia.network.client.RalraliaApiService
import jp.ralralia.network.client.RalraliaApiServiceFactory
import jp.ralralia.network.client.UnAuthorizedApiService
import jp.ralralia.network.client.model.AccountCreateParams
import jp.ralralia.network.client.model.GuestCreateInput
import jp.ralralia.network.client.model.GuestCreateWrapper
import jp.ralralia.network.client.model.OAuthToken
import jp.ralralia.network.okhttp.HttpClientConfig
import jp.ralralia.network.storage.OAuthStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import server.StubServer

// The app's API client, joined as app/di2's modules join it, against the stand-in server.
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val config = ApiConfigurationDelegate(DefaultAppConfig)
    private val httpConfig = HttpClientConfig("test", 15, TimeUnit.SECONDS)
    /**
     * Calls subscribe on the io scheduler; the tests wait on them with blockingFirst.
     */
    private val rx = RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io())
    /**
     * One adapter instance is shared by the OAuth service and the API service.
     */
    private val issues = IssueRxCallAdapter(IssueHandler())
    private val interceptors = setOf(
        InterceptorModule.provideApiConfigurationInterceptor(config),
        InterceptorModule.provideLanguageInterceptor(app),
        InterceptorModule.provideUserAgentInterceptor(httpConfig),
        InterceptorModule.provideServerAddressInterceptor(),
    )
    /**
     * Holds only the last stored token; the authorization interceptor and the refresh worker both
     * read it through getToken.
     */
    private val store = object : OAuthStore {
        var stored: OAuthToken? = null
        override fun getToken() = stored
        // Converts the response, keeps the result and returns it, so callers get the same token
        // that is stored.
        override fun storeOAuth(token: OAuthTokenResponse) = token.convertToToken().also { stored = it }
    }
    private val oAuth = OAuthApiService(ApiClientModule.provideHttpClient(config, httpConfig), config, rx, issues, JSON())
    private val api = RalraliaApiService(
        RalraliaApiServiceFactory(
            config,
            RalraliaApiClientFactory(config, interceptors, InterceptorModule.provideAuthorizationInterceptor(store), httpConfig),
            ApiExceptionCallAdapterFactory(issues, RefreshTokenAndRetry { WorkManager.getInstance(app) }),
            rx,
            JSON(),
        )
    )
    /**
     * Counts LogoutHandler calls made by the refresh worker.
     */
    private var logouts = 0

    @Before
    fun setUp() {
        // StubServer starts before each test and stops in tearDown, so each test begins with a
        // fresh server.
        StubServer.start()
        // The worker is built as Hilt's worker factory builds it, from the generated assisted factory.
        val refreshWorker = TokenRefreshWorker_AssistedFactory_Impl.createFactoryProvider(
            TokenRefreshWorker_Factory(
                InstanceFactory.create(store), InstanceFactory.create(oAuth),
                InstanceFactory.create(LogoutHandler { _, _ -> logouts++ }), InstanceFactory.create(Dispatchers.IO),
            ),
        )
        // The generated provider's type is narrower than the map's value type, so the cast is
        // unchecked.
        @Suppress("UNCHECKED_CAST")
        val workers = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
            mapOf(TokenRefreshWorker::class.java.name to refreshWorker as javax.inject.Provider<WorkerAssistedFactory<out ListenableWorker>>),
        )
        // SynchronousExecutor runs enqueued refresh work immediately on the calling thread, so a
        // refresh has finished before the failing call returns.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).setWorkerFactory(workers).build(),
        )
    }

    @After
    fun tearDown() = StubServer.stop()

    /**
     * Creates the guest unauthenticated, logs in with the password grant using the returned email,
     * and stores the token. The API is pointed at the token's resource server before any
     * authorized call.
     */
    private fun signUpAndLogIn(email: String = "guest@example.com", password: String = "password1"): OAuthToken = runBlocking {
        val unauthorized = UnAuthorizedApiService(config, interceptors, rx, httpConfig).service
        val created = unauthorized.createGuest(
            GuestCreateWrapper(GuestCreateInput(email, password, "ja_JP", "JP", "JPY", apiKey = config.apiKey)),
        )
        val token = store.storeOAuth(oAuth.service.token(OAuthPasswordTokenRequest(config.apiKey, password, created.email)))
        api.setResourceServer(token.resourceServer)
        token
    }

    @Test
    fun signUpThenLogInGivesATokenThatTheGuestApiAccepts() = runBlocking {
        val token = signUpAndLogIn()
        assertEquals(token, store.getToken())
        // A separate service built straight from the token, not from the store.
        val guestApi = LoginGuestApiModule.provideLoginGuestApiService(config, interceptors, rx, httpConfig).getService(token)
        assertEquals("guest@example.com", guestApi.getGuest().guest.email)
        // A wrong password is refused with an HttpException of 401; the cast fails if any other
        // exception is thrown.
        val refused = runCatching { oAuth.service.token(OAuthPasswordTokenRequest(config.apiKey, "wrong-pass", "guest@example.com")) }
        assertEquals(401, (refused.exceptionOrNull() as HttpException).code())
    }

    @Test
    fun accountCreatedThroughTheAppComesBackInGetAccounts() {
        signUpAndLogIn()
        val params = AccountCreateParams("Wallet", AccountCreateParams.AccountTypeEnum.MANUAL, 1200.0)
        val created = api.client.createAccount(params).blockingFirst().account
        val accounts = api.client.getAccounts().blockingFirst().accounts
        // A new guest's only account is the one just created.
        assertEquals(listOf(created.id), accounts.map { it.id })
        assertEquals("Wallet", accounts[0].nickname)
        assertEquals(1200.0, accounts[0].currentBalance, 0.0)
    }

    @Test
    fun anErrorOtherThan401ReachesTheCallerWithoutARefresh() {
        signUpAndLogIn()
        // An account id the new guest does not have, which the server answers with 404.
        val failure = runCatching { api.client.getBalancesInAccount(999).blockingFirst() }.exceptionOrNull()
        assertEquals(404, (failure as HttpException).code())
        // Only a 401 starts a refresh, so the server saw none.
        assertEquals(0, StubServer.refreshCount)
    }

    @Test
    fun anExpiredTokenLeadsToOneRefreshAndTheCallSucceeds() {
        val first = signUpAndLogIn()
        // Moves StubServer's clock past the token's lifetime, so the next call gets a 401.
        StubServer.advanceClock(Duration.ofHours(3))
        // The 401 starts the refresh work, and the call is retried with the new token and returns
        // the empty account list.
        assertTrue(api.client.getAccounts().blockingFirst().accounts.isEmpty())
        assertEquals(1, StubServer.refreshCount)
        // The refresh stored a new token in place of the first.
        assertNotEquals(first.token, store.getToken()!!.token)
        assertEquals(0, logouts)
    }

    @Test
    fun aRevokedTokenCannotBeRefreshedAndEndsTheSession() {
        val token = signUpAndLogIn()
        // Revoking makes both the token and its refresh fail on the server.
        oAuth.service.revokeToken(TokenRevokeRequest(config.apiKey, token.token)).blockingFirst()
        val failure = runCatching { api.client.getAccounts().blockingFirst() }.exceptionOrNull()
        assertEquals(401, (failure as HttpException).code())
        // The failed refresh calls the logout handler, yet the store still holds the revoked
        // token.
        assertTrue(logouts > 0)
        assertEquals(token, store.getToken())
    }
}
