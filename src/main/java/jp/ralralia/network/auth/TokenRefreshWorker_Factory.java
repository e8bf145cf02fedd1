/*
 * Builds TokenRefreshWorker instances by combining the per-run Context and WorkerParameters with
 * four dependencies pulled from stored providers. A static create overload wraps or keeps the
 * providers and constructs the factory. get then resolves every provider and passes the results to
 * newInstance, which calls the worker constructor in a fixed argument order.
 */
package jp.ralralia.network.auth;

import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.security.LogoutHandler;

import jp.ralralia.network.storage.OAuthStore;


public final class TokenRefreshWorker_Factory {
  /**
   * The raw Provider fields carry no element type, so nothing checks what a provider yields until
   * get casts it.
   */
  private final Provider oAuthStoreProvider;

  private final Provider oAuthApiServiceProvider;

  /**
   * Its value goes to the constructor argument named authorizedSession, typed LogoutHandler.
   */
  private final Provider authorizedSessionProvider;

  private final Provider dispatcherProvider;

  /**
   * Stores the providers as given, without resolving them or checking them for null.
   */
  public TokenRefreshWorker_Factory(Provider oAuthStoreProvider,
      Provider oAuthApiServiceProvider,
      Provider authorizedSessionProvider,
      Provider dispatcherProvider) {
    this.oAuthStoreProvider = oAuthStoreProvider;
    this.oAuthApiServiceProvider = oAuthApiServiceProvider;
    this.authorizedSessionProvider = authorizedSessionProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public TokenRefreshWorker get(Context context, WorkerParameters params) {
    // Providers are queried on each call, not at construction; the casts mean
    // authorizedSessionProvider must yield a LogoutHandler and dispatcherProvider an CoroutineDispatcher, or get
    // throws ClassCastException.
    return newInstance(context, params, (OAuthStore) oAuthStoreProvider.get(), (OAuthApiService) oAuthApiServiceProvider.get(), (LogoutHandler) authorizedSessionProvider.get(), (CoroutineDispatcher) dispatcherProvider.get());
  }

  /**
   * This overload adapts javax.inject.Provider providers with Providers.asDaggerProvider; the Provider overload below stores them unchanged.
   */
  public static TokenRefreshWorker_Factory create(
      javax.inject.Provider oAuthStoreProvider,
      javax.inject.Provider oAuthApiServiceProvider,
      javax.inject.Provider authorizedSessionProvider,
      javax.inject.Provider dispatcherProvider) {
    return new TokenRefreshWorker_Factory(Providers.asDaggerProvider(oAuthStoreProvider), Providers.asDaggerProvider(oAuthApiServiceProvider), Providers.asDaggerProvider(authorizedSessionProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static TokenRefreshWorker_Factory create(Provider oAuthStoreProvider,
      Provider oAuthApiServiceProvider,
      Provider authorizedSessionProvider,
      Provider dispatcherProvider) {
    return new TokenRefreshWorker_Factory(oAuthStoreProvider, oAuthApiServiceProvider, authorizedSessionProvider, dispatcherProvider);
  }

  /**
   * Needs no providers, so it can build a worker directly from explicit arguments. The argument
   * order must match the TokenRefreshWorker constructor.
   */
  public static TokenRefreshWorker newInstance(Context appContext, WorkerParameters params,
      OAuthStore oAuthStore, OAuthApiService oAuthApiService, LogoutHandler authorizedSession,
      CoroutineDispatcher dispatcher) {
    return new TokenRefreshWorker(appContext, params, oAuthStore, oAuthApiService, authorizedSession, dispatcher);
  }
}
