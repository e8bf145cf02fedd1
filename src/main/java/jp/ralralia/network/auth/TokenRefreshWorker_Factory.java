package jp.ralralia.network.auth;

import E9.f_2;
import E9.g_2;

import Qe.H_2;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.security.LogoutHandler;

import jp.ralralia.network.storage.OAuthStore;

import vb.a_2;

public final class TokenRefreshWorker_Factory {
  private final f_2 oAuthStoreProvider;

  private final f_2 oAuthApiServiceProvider;

  private final f_2 authorizedSessionProvider;

  private final f_2 dispatcherProvider;

  /**
   * The four providers are kept as given; none is checked for null here, so a null one fails only
   * when get runs.
   */
  public TokenRefreshWorker_Factory(f_2 oAuthStoreProvider,
      f_2 oAuthApiServiceProvider,
      f_2 authorizedSessionProvider,
      f_2 dispatcherProvider) {
    this.oAuthStoreProvider = oAuthStoreProvider;
    this.oAuthApiServiceProvider = oAuthApiServiceProvider;
    this.authorizedSessionProvider = authorizedSessionProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public TokenRefreshWorker get(Context context, WorkerParameters params) {
    // Providers are queried on each call, not at construction; the casts mean
    // authorizedSessionProvider must yield a LogoutHandler and dispatcherProvider an H_2, or get
    // throws ClassCastException.
    return newInstance(context, params, (OAuthStore) oAuthStoreProvider.get(), (OAuthApiService) oAuthApiServiceProvider.get(), (LogoutHandler) authorizedSessionProvider.get(), (H_2) dispatcherProvider.get());
  }

  /**
   * This overload adapts a_2 providers with g_2.a; the f_2 overload below stores them unchanged.
   */
  public static TokenRefreshWorker_Factory create(
      a_2 oAuthStoreProvider,
      a_2 oAuthApiServiceProvider,
      a_2 authorizedSessionProvider,
      a_2 dispatcherProvider) {
    return new TokenRefreshWorker_Factory(g_2.a(oAuthStoreProvider), g_2.a(oAuthApiServiceProvider), g_2.a(authorizedSessionProvider), g_2.a(dispatcherProvider));
  }

  public static TokenRefreshWorker_Factory create(f_2 oAuthStoreProvider,
      f_2 oAuthApiServiceProvider,
      f_2 authorizedSessionProvider,
      f_2 dispatcherProvider) {
    return new TokenRefreshWorker_Factory(oAuthStoreProvider, oAuthApiServiceProvider, authorizedSessionProvider, dispatcherProvider);
  }

  public static TokenRefreshWorker newInstance(Context appContext, WorkerParameters params,
      OAuthStore oAuthStore, OAuthApiService oAuthApiService, LogoutHandler authorizedSession,
      H_2 dispatcher) {
    return new TokenRefreshWorker(appContext, params, oAuthStore, oAuthApiService, authorizedSession, dispatcher);
  }
}
