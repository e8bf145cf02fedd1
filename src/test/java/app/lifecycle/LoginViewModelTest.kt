package app.lifecycle

import android.os.Looper
import app.auth.AuthCommand
import app.auth.LoginResult
import app.auth.PasswordResetRepositoryImpl
import app.auth.ResetPasswordResult
import jp.ralralia.network.auth.model.OAuthTokenResponse
import jp.ralralia.network.client.UnAuthorizedApi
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
    private class Server(val result: LoginResult) : AuthCommand {
        val calls = mutableListOf<String>()
        override suspend fun login(email: String, password: String) = result.also { calls += "login $email" }
        override suspend fun register(email: String, password: String) = result.also { calls += "register $email" }
    }

    private val server = Server(LoginResult.Success(Guest(), OAuthTokenResponse()))
    private val unusedApi = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UnAuthorizedApi::class.java)) { _, _, _ -> error("no request offline") } as UnAuthorizedApi
    private val offline = object : NetworkMonitor { override fun isNetworkAvailable() = false }
    private val model = LoginViewModel(InputValidator(), server, PasswordResetRepositoryImpl(offline, unusedApi))

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun loginAndSignUpDeliverTheServersResult() {
        model.email.value = "guest@example.com"
        model.password.value = "secret1"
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
        model.loginEnabled.observeForever { enabled += it }
        model.resetEnabled.observeForever { }
        model.email.value = ""
        model.password.value = "secret1"
        model.guestEmail.value = true
        idle()
        assertEquals(listOf(false), enabled)
        assertFalse(model.resetEnabled.value!!)
        model.email.value = "guest@example.com"
        idle()
        assertEquals(listOf(false, true), enabled)
        assertTrue(model.resetEnabled.value!!)
    }

    @Test
    fun resetWhileOfflineReportsNoNetwork() {
        model.email.value = "guest@example.com"
        model.resetPassword()
        idle()
        assertSame(ResetPasswordResult.NoNetwork, model.resetResult.value)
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
