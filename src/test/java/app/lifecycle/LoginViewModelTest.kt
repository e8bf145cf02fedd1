/*
 * Drives LoginViewModel with a local AuthCommand that records each call and returns one fixed
 * LoginResult, and with a PasswordResetRepositoryImpl over a network monitor and an
 * UnAuthorizedApi. Actions finish on the main looper, so each test idles the looper before
 * checking the LiveData results. Most tests stay offline with an API proxy that fails on any call.
 * The reset test against StubServer builds an UnAuthorizedApiService with the app's interceptors,
 * and the last test checks InputValidator's messages.
 */
package app.lifecycle

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.config2.ApiConfigurationDelegate
import app.config2.DefaultAppConfig
import app.di2.InterceptorModule
import app.auth.AuthCommand
import app.auth.LoginResult
import app.auth.PasswordResetRepositoryImpl
import app.auth.ResetPasswordResult
import jp.ralralia.network.auth.model.OAuthTokenResponse
import jp.ralralia.network.client.UnAuthorizedApi
import jp.ralralia.network.client.UnAuthorizedApiService
import jp.ralralia.network.client.model.GuestCreateInput
import jp.ralralia.network.client.model.GuestCreateWrapper
import jp.ralralia.network.okhttp.HttpClientConfig
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import server.StubServer
import jp.ralralia.network.client.model.Guest
import jp.ralralia.network.monitoring.NetworkMonitor
import jp.ralralia.ralralia.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.lang.reflect.Proxy
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import validation.InputValidator
import validation.ValidationResult

// Log in, sign up and password reset as the onboarding screens drive LoginViewModel.
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    /**
     * Both methods return the same result object, so assertSame can check that it is passed on
     * unchanged.
     */
    private class Server(val result: LoginResult) : AuthCommand {
        val calls = mutableListOf<String>()
        override suspend fun login(email: String, password: String) = result.also { calls += "login $email" }
        override suspend fun register(email: String, password: String) = result.also { calls += "register $email" }
    }

    private val server = Server(LoginResult.Success(Guest(), OAuthTokenResponse()))
    /**
     * Every method of this proxy throws, so any request on the offline path would fail the test.
     */
    private val unusedApi = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UnAuthorizedApi::class.java)) { _, _, _ -> error("no request offline") } as UnAuthorizedApi
    private val offline = object : NetworkMonitor { override fun isNetworkAvailable() = false }
    private val model = LoginViewModel(InputValidator(), server, PasswordResetRepositoryImpl(offline, unusedApi))

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun loginAndSignUpDeliverTheServersResult() {
        model.email.value = "guest@example.com"
        model.password.value = "secret1"
        // Both calls are queued and run by the single idle below, and the call log fixes their
        // order.
        model.login()
        model.register()
        idle()
        assertEquals(listOf("login guest@example.com", "register guest@example.com"), server.calls)
        assertSame(server.result, model.loginResult.value)
        assertSame(server.result, model.registerResult.value)
        assertEquals(true, model.requestSuccess.value)
    }

    @Test
    fun loginWithoutPasswordSendsNothing() {
        model.email.value = "guest@example.com"
        model.login()
        idle()
        assertTrue(server.calls.isEmpty())
        assertNull(model.loginResult.value)
    }

    @Test
    fun emptyEmailKeepsLoginOff() {
        val enabled = mutableListOf<Boolean>()
        // Observed so that the derived enabled values are computed; the empty observer on
        // loginEnabled exists only for that.
        model.registerEnabled.observeForever { enabled += it }
        model.loginEnabled.observeForever { }
        model.email.value = ""
        model.password.value = "secret1"
        model.termsAccepted.value = true
        idle()
        // Three edits before one idle give a single false for registration, and login stays off
        // while the e-mail is empty.
        assertEquals(listOf(false), enabled)
        assertFalse(model.loginEnabled.value!!)
        model.email.value = "guest@example.com"
        idle()
        // Filling in the e-mail turns both on.
        assertEquals(listOf(false, true), enabled)
        assertTrue(model.loginEnabled.value!!)
    }

    @Test
    fun resetWhileOfflineReportsNoNetwork() {
        model.email.value = "guest@example.com"
        // Offline, the reset reports NoNetwork without using the API, whose proxy would throw.
        model.resetPassword()
        idle()
        assertSame(ResetPasswordResult.NoNetwork, model.resetResult.value)
    }

    @Test
    fun resetSendsTheServersMailAndAnUnknownAddressFails() {
        StubServer.start()
        try {
            val app = ApplicationProvider.getApplicationContext<Application>()
            val config = ApiConfigurationDelegate(DefaultAppConfig)
            val http = HttpClientConfig("test", 15, TimeUnit.SECONDS)
            val interceptors = setOf(InterceptorModule.provideApiConfigurationInterceptor(config), InterceptorModule.provideLanguageInterceptor(app),
                InterceptorModule.provideUserAgentInterceptor(http), InterceptorModule.provideServerAddressInterceptor())
            val api = UnAuthorizedApiService(config, interceptors, RxJava3CallAdapterFactory.create(), http).service
            // Creates the guest on the stub server, so the first address below exists and the
            // second does not.
            runBlocking { api.createGuest(GuestCreateWrapper(GuestCreateInput("guest@example.com", "password1", "ja", "JP", "JPY", apiKey = config.apiKey))) }
            val online = object : NetworkMonitor { override fun isNetworkAvailable() = true }
            val results = listOf("guest@example.com", "nobody@example.com").map { address ->
                val model = LoginViewModel(InputValidator(), server, PasswordResetRepositoryImpl(online, api))
                model.email.value = address
                model.resetPassword()
                // Up to 1500 rounds of 20 ms, about 30 seconds, while the result is awaited.
                repeat(1500) { if (model.resetResult.value == null) { Thread.sleep(20); idle() } }
                model.resetResult.value
            }
            assertEquals(listOf(ResetPasswordResult.Success, ResetPasswordResult.Error), results)
            // The last mail the server recorded goes to the existing guest and carries a reset
            // token in its link.
            val (to, link) = StubServer.mails().last()
            assertEquals("guest@example.com", to)
            assertTrue("reset_password_token" in link)
        } finally {
            StubServer.stop()
        }
    }

    @Test
    fun validatorRules() {
        val validator = InputValidator()
        fun message(result: ValidationResult) = (result as? ValidationResult.Error)?.message
        assertEquals(R.string.error_email_required, message(validator.validateEmail("")))
        assertEquals(R.string.error_email_invalid, message(validator.validateEmail("guest@example")))
        assertSame(ValidationResult.Valid, validator.validateEmail("guest@example.com"))
        assertEquals(R.string.error_password_too_short, message(validator.validatePassword("abc12")))
        assertEquals(R.string.error_password_invalid, message(validator.validatePassword("abcdef")))
        assertSame(ValidationResult.Valid, validator.validatePassword("abc123"))
    }
}
