/*
 * Supplies an AuthCommand that ConnectivityModule.INSTANCE.createNetworkStateMonitor builds from
 * ten collaborators covering network monitoring, configuration, OAuth, guest login, Intercom
 * sessions, locale and the unauthorized API.
 */
package app.di2;

import app.auth.AuthCommand;
import app.resources3.LocaleProvider2;
import app.security.ActiveGuestSession;
import app.security.MessageListener;
import app.intercom.IntercomSessionHandler;
import app.intercom.LazyIntercom;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jp.ralralia.network.auth.OAuthApiService;
import jp.ralralia.network.client.ConfigurationManager;
import jp.ralralia.network.client.LoginGuestApiService;
import jp.ralralia.network.client.UnAuthorizedApi;
import jp.ralralia.network.monitoring.NetworkMonitor;

public abstract class ServiceBridgeProvider implements Factory {

    /**
     * All ten arguments pass unchanged, in parameter order, to the module; none is used or checked
     * for null here.
     */
    public static AuthCommand provideServiceBridge(NetworkMonitor networkMonitor, ConfigurationManager configurationManager,
                                                OAuthApiService oAuthApiService, MessageListener messageListener,
                                                LoginGuestApiService loginGuestApiService, IntercomSessionHandler intercomSessionHandler,
                                                ActiveGuestSession activeGuestSession, LazyIntercom lazyIntercom,
                                                LocaleProvider2 localeProvider, UnAuthorizedApi unAuthorizedApi) {
        // Only the returned AuthCommand is null-checked: checkNotNullFromProvides throws a
        // NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(ConnectivityModule.INSTANCE.createNetworkStateMonitor(networkMonitor, configurationManager, oAuthApiService, messageListener, loginGuestApiService, intercomSessionHandler, activeGuestSession, lazyIntercom, localeProvider, unAuthorizedApi));
    }

}
