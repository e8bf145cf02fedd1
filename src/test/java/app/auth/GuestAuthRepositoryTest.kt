/*
 * Drives GuestAuthRepository through registration and login against StubServer, which is started
 * before each test and stopped after it. The repository gets real Retrofit services built from the
 * app's default configuration, interceptors and an RxJava call adapter. The network monitor reads
 * a mutable flag, and the guest session's events are collected into a list, so a test can switch
 * connectivity and check which logins were announced. One test runs the register, login,
 * wrong-password and offline cases in order on the same account.
 */
package app.auth

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.config2.ApiConfigurationDelegate
import app.config2.DefaultAppConfig
import app.di2.InterceptorModule
import app.intercom.IntercomSessionHandler
import app.intercom.LazyIntercom
import app.security.ActiveGuestSession
import app.security.IssueHandler
import app.security.IssueRxCallAdapter
import app.security.LoginEvent
import app.di2.ApiClientModule
import io.intercom.android.sdk.Intercom
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import jp.ralralia.network.auth.OAuthApiService
import jp.ralralia.network.client.JSON
import jp.ralralia.network.client.LoginGuestApiService
import jp.ralralia.network.client.UnAuthorizedApiService
import jp.ralralia.network.monitoring.NetworkMonitor
import jp.ralralia.network.okhttp.HttpClientConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import server.StubServer

// Sign-up and log-in as the onboarding screens run them, against the stand-in server.
@RunWith(RobolectricTestRunner::class)
class GuestAuthRepositoryTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val config = ApiConfigurationDelegate(DefaultAppConfig)
    /**
     * Timeout of 15 with TimeUnit.SECONDS; the same value goes to every service built below.
     */
    private val http = HttpClientConfig("test", 15, TimeUnit.SECONDS)
    /**
     * Calls made through this adapter subscribe on the io scheduler.
     */
    private val rx = RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io())
    /**
     * The same interceptor set is given to both the unauthorized and the guest-login services.
     */
    private val interceptors = setOf(
        InterceptorModule.provideApiConfigurationInterceptor(config), InterceptorModule.provideLanguageInterceptor(app),
        InterceptorModule.provideUserAgentInterceptor(http), InterceptorModule.provideServerAddressInterceptor(),
    )
    /**
     * Read on each availability check, so changing it between calls changes only the calls that
     * come after.
     */
    private var online = true
    /**
     * Filled by the session subscription made in repository(); it holds one entry per announced
     * login.
     */
    private val logins = mutableListOf<LoginEvent>()

    @Before
    fun setUp() {
        // Started before each test; tearDown stops it again after the test.
        StubServer.start()
        // The app config has no Intercom keys; Intercom starts with any keys of the right shape.
        Intercom.initialize(app, "android_sdk-0000000000000000000000000000000000000000", "abcd1234")
    }

    @After
    fun tearDown() = StubServer.stop()

    /**
     * Builds a new repository for each call, with its own LazyIntercom and session. The no-op
     * lambda and the Japan locale supplier are passed by position.
     */
    private fun repository(): GuestAuthRepository {
        val intercom = LazyIntercom()
        val session = ActiveGuestSession().apply { events.subscribe { logins += it } }
        return GuestAuthRepository(
            object : NetworkMonitor { override fun isNetworkAvailable() = online },
            config,
            OAuthApiService(ApiClientModule.provideHttpClient(config, http), config, rx, IssueRxCallAdapter(IssueHandler()), JSON()),
            { },
            UnAuthorizedApiService(config, interceptors, rx, http).service,
            { Locale.JAPAN },
            LoginGuestApiService(config, interceptors, rx, http),
            IntercomSessionHandler(intercom),
            session,
            intercom,
        )
    }

    @Test
    fun signUpThenLogInGiveTheGuestAndItsTokenAndAWrongPasswordFails() = runBlocking {
        val repository = repository()
        // The cast throws, and so fails the test, if registration gives any result other than
        // Success.
        val signedUp = repository.register("new@example.com", "password1") as LoginResult.Success
        assertEquals("new@example.com", signedUp.guest.email)
        val loggedIn = repository.login("new@example.com", "password1") as LoginResult.Success
        assertEquals(signedUp.guest.uid, loggedIn.guest.uid)
        // Two events with the same uid: registration announces a login as well as the explicit
        // login.
        assertEquals(listOf(signedUp.guest.uid, signedUp.guest.uid), logins.map { it.uid })
        // assertSame: Error is a single object, not a new instance per failure.
        assertSame(LoginResult.Error, repository.login("new@example.com", "wrong-password1"))
        online = false
        // The password is correct here, yet the answer is NoNetwork, so the offline check decides
        // before the credentials are tried.
        assertSame(LoginResult.NoNetwork, repository.login("new@example.com", "password1"))
    }
}
