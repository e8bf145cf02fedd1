/*
 * Builds the guest authentication object and a standalone input validator as plain factory
 * functions that hold no state of their own. createNetworkStateMonitor passes its ten dependencies
 * straight into a GuestAuthRepository and returns it as AuthCommand, so callers only see that
 * interface.
 */
package app.di2

import app.auth.AuthCommand
import app.auth.GuestAuthRepository
import app.resources3.LocaleProvider2
import app.security.ActiveGuestSession
import app.security.MessageListener
import app.intercom.LazyIntercom
import jp.ralralia.network.auth.OAuthApiService
import jp.ralralia.network.client.ConfigurationManager
import jp.ralralia.network.client.LoginGuestApiService
import jp.ralralia.network.client.UnAuthorizedApi
import jp.ralralia.network.monitoring.NetworkMonitor
import validation.InputValidator
import app.intercom.IntercomSessionHandler

/**
 * Creates the network state monitor.
 */
internal object ConnectivityModule {

    /**
     * Builds the guest auth command.
     */
    fun createNetworkStateMonitor(
        networkMonitor: NetworkMonitor,
        configurationManager: ConfigurationManager,
        oAuthApiService: OAuthApiService,
        errorTracking: MessageListener,
        loginGuestApiService: LoginGuestApiService,
        intercomSessionHandler: IntercomSessionHandler,
        guestSession: ActiveGuestSession,
        lazyIntercom: LazyIntercom,
        localeResources: LocaleProvider2,
        unAuthorizedApi: UnAuthorizedApi
    ): AuthCommand {
        // The arguments are named, so their order here need not match the constructor's. Each call
        // builds a new repository.
        return GuestAuthRepository(
            networkMonitor = networkMonitor,
            configurationManager = configurationManager,
            oAuthApiService = oAuthApiService,
            errorTracking = errorTracking,
            unAuthorizedApi = unAuthorizedApi,
            localeResources = localeResources,
            loginGuestApiService = loginGuestApiService,
            intercomSessionHandler = intercomSessionHandler,
            guestSession = guestSession,
            lazyIntercom = lazyIntercom,
        )
    }

    /**
     * Takes no dependencies and returns a new InputValidator on every call, so callers never share
     * validator state.
     */
    fun createLoginHelper(): InputValidator {
        return InputValidator()
    }
}
