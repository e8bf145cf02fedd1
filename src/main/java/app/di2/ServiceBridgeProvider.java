package app.di2;

import app.auth.AuthCommand;
import app.resources3.LocaleProvider2;
import app.security.ActiveGuestSession;
import app.security.MessageListener;
import app.session.IntercomSessionHandler;
import app.intercom.LazyIntercom;
import E9.b_2;
import E9.e_2;
import jp.ralralia.network.auth.OAuthApiService;
import jp.ralralia.network.client.ConfigurationManager;
import jp.ralralia.network.client.LoginGuestApiService;
import jp.ralralia.network.client.UnAuthorizedApi;
import jp.ralralia.network.monitoring.NetworkMonitor;

/**
 * Has only a static factory method and is abstract, so it cannot be instantiated directly; callers
 * go through the class name.
 */
public abstract class ServiceBridgeProvider implements b_2 {

    public static AuthCommand provideServiceBridge(NetworkMonitor networkMonitor, ConfigurationManager configurationManager,
                                                OAuthApiService oAuthApiService, MessageListener messageListener,
                                                LoginGuestApiService loginGuestApiService, IntercomSessionHandler intercomSessionHandler,
                                                ActiveGuestSession activeGuestSession, LazyIntercom lazyIntercom,
                                                LocaleProvider2 localeProvider, UnAuthorizedApi unAuthorizedApi) {
        // All ten arguments are forwarded positionally and unchanged, so this list must keep the
        // order of createNetworkStateMonitor's parameters. The result then passes through e_2.d.
        return e_2.d(ConnectivityModule.instance.createNetworkStateMonitor(networkMonitor, configurationManager, oAuthApiService, messageListener, loginGuestApiService, intercomSessionHandler, activeGuestSession, lazyIntercom, localeProvider, unAuthorizedApi));
    }

}
