/*
 * Builds TokenRefreshWorker_AssistedFactory objects for the f_2 interface from four held a-typed
 * values: the OAuth store, the OAuth API service, the authorized session and a coroutine
 * dispatcher. The constructor and create only store those four values. get and newInstance then
 * hand the same four values to the TokenRefreshWorker_AssistedFactory constructor in a fixed
 * order, not anything read from them.
 */
package jp.ralralia.network.auth;

import i.b.f_2;

import jp.ralralia.core.session.AuthorizedSession;
import jp.ralralia.network.storage.OAuthStore;

import k.a.a;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TokenRefreshWorker_AssistedFactory_Factory implements f_2<TokenRefreshWorker_AssistedFactory> {

    private final a<OAuthStore> oAuthStoreProvider;

    private final a<OAuthApiService> oAuthApiServiceProvider;

    private final a<AuthorizedSession> authorizedSessionProvider;

    private final a<CoroutineDispatcher> dispatcherProvider;

    public TokenRefreshWorker_AssistedFactory_Factory(a<OAuthStore> oAuthStoreProvider,
            a<OAuthApiService> oAuthApiServiceProvider,
            a<AuthorizedSession> authorizedSessionProvider, a<CoroutineDispatcher> dispatcherProvider) {
        this.oAuthStoreProvider = oAuthStoreProvider;
        this.oAuthApiServiceProvider = oAuthApiServiceProvider;
        this.authorizedSessionProvider = authorizedSessionProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public TokenRefreshWorker_AssistedFactory get() {
        // Each call makes a new TokenRefreshWorker_AssistedFactory and nothing is cached here;
        // get() is not called on any of the four fields in this class.
        return newInstance(oAuthStoreProvider, oAuthApiServiceProvider, authorizedSessionProvider, dispatcherProvider);
    }

    public static TokenRefreshWorker_AssistedFactory_Factory create(
            a<OAuthStore> oAuthStoreProvider, a<OAuthApiService> oAuthApiServiceProvider,
            a<AuthorizedSession> authorizedSessionProvider, a<CoroutineDispatcher> dispatcherProvider) {
        return new TokenRefreshWorker_AssistedFactory_Factory(oAuthStoreProvider, oAuthApiServiceProvider, authorizedSessionProvider, dispatcherProvider);
    }

    /**
     * Argument order must match the TokenRefreshWorker_AssistedFactory constructor: store, API
     * service, session, dispatcher.
     */
    public static TokenRefreshWorker_AssistedFactory newInstance(
            a<OAuthStore> oAuthStoreProvider, a<OAuthApiService> oAuthApiServiceProvider,
            a<AuthorizedSession> authorizedSessionProvider, a<CoroutineDispatcher> dispatcherProvider) {
        return new TokenRefreshWorker_AssistedFactory(oAuthStoreProvider, oAuthApiServiceProvider, authorizedSessionProvider, dispatcherProvider);
    }
}
