/*
 * Logs a guest in with email and password, or creates a guest account and then logs it in,
 * returning a LoginResult. Both public methods check network availability first and return
 * NoNetwork without making any call when offline. They also catch every Throwable, log it and
 * return Error. The shared private login path exchanges the credentials for an OAuth token and
 * uses that token to fetch the guest. It then passes the guest's uid to error tracking, the
 * Intercom session handler, the guest session and the Intercom client before returning Success.
 */
package app.auth

import app.resources3.LocaleProvider2
import app.security.ActiveGuestSession
import app.security.LoginEvent
import app.security.MessageListener
import app.intercom.IntercomSessionHandler
import app.intercom.LazyIntercom
import logging.Logger2
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import java.util.Locale
import jp.ralralia.network.auth.OAuthApiService
import jp.ralralia.network.auth.model.OAuthPasswordTokenRequest
import jp.ralralia.network.client.ConfigurationManager
import jp.ralralia.network.client.LoginGuestApiService
import jp.ralralia.network.client.UnAuthorizedApi
import jp.ralralia.network.client.model.GuestCreateInput
import jp.ralralia.network.client.model.GuestCreateWrapper
import jp.ralralia.network.monitoring.NetworkMonitor

class GuestAuthRepository(
    private val networkMonitor: NetworkMonitor,
    private val configurationManager: ConfigurationManager,
    private val oAuthApiService: OAuthApiService,
    private val errorTracking: MessageListener,
    private val unAuthorizedApi: UnAuthorizedApi,
    private val localeResources: LocaleProvider2,
    private val loginGuestApiService: LoginGuestApiService,
    private val intercomSessionHandler: IntercomSessionHandler,
    private val guestSession: ActiveGuestSession,
    private val lazyIntercom: LazyIntercom,
) : AuthCommand {
    override suspend fun login(email: String, password: String): LoginResult {
        if (!networkMonitor.isNetworkAvailable()) {
            return LoginResult.NoNetwork
        }
        return try {
            loginWithPassword(email, password)
        } catch (e: Throwable) {
            Logger2.error(e)
            LoginResult.Error
        }
    }

    override suspend fun register(name: String, password: String): LoginResult {
        if (!networkMonitor.isNetworkAvailable()) {
            return LoginResult.NoNetwork
        }
        return try {
            // Registration sends the current locale string together with fixed "JP" and "JPY"
            // values. It then logs in with the email the server returns for the new guest, because
            // the caller supplied only a name, and reuses the same password.
            val guest = unAuthorizedApi.createGuest(
                GuestCreateWrapper(
                    GuestCreateInput(
                        name,
                        password,
                        localeResources.getLocale().toString(),
                        "JP",
                        "JPY",
                        apiKey = configurationManager.apiKey
                    )
                )
            )
            loginWithPassword(guest.email, password)
        } catch (e: Throwable) {
            Logger2.error(e)
            LoginResult.Error
        }
    }

    private suspend fun loginWithPassword(email: String, password: String): LoginResult {
        val accessToken = oAuthApiService.service.token(
            OAuthPasswordTokenRequest(
                configurationManager.apiKey,
                password,
                email
            )
        )
        // The guest service is built from the token just obtained, so the guest fetch and
        // everything after it depend on this token exchange succeeding.
        val guestApiService = loginGuestApiService.getService(accessToken.convertToToken())
        val guest = guestApiService.getGuest().guest
        errorTracking.onMessage(guest.uid)
        intercomSessionHandler.login(guest.intercomUserHash, guest.uid)
        guestSession.post(LoginEvent(guest.uid))
        lazyIntercom.get().apply {
            // The user hash may be null and is applied only when present, before the
            // identified-user login that uses the guest's uid and email.
            guest.intercomUserHash?.let { setUserHash(it) }
            loginIdentifiedUser(Registration.create().withUserId(guest.uid).withEmail(guest.email))
            // The language attribute comes from the device's default locale, for example "ja", not
            // from localeResources as in registration.
            updateUser(
                UserAttributes.Builder()
                    .withCustomAttribute(
                        "language_override",
                        Locale.getDefault().language
                    )
                    .build()
            )
        }
        return LoginResult.Success(
            guest = guest,
            token = accessToken
        )
    }

}
