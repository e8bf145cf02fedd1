package jp.ralralia.network.auth;

import E9.c_2;
import E9.f_2;

import android.content.Context;

import androidx.work.WorkerParameters;

import vb.a_2;

public final class TokenRefreshWorker_AssistedFactory_Impl implements TokenRefreshWorker_AssistedFactory {
  private final TokenRefreshWorker_Factory delegateFactory;

  TokenRefreshWorker_AssistedFactory_Impl(TokenRefreshWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TokenRefreshWorker create(Context appContext, WorkerParameters workerParams) {
    // Delegates on every call, and newInstance uses new, so each create returns a separate worker.
    return delegateFactory.get(appContext, workerParams);
  }

  public static a_2 create(
      TokenRefreshWorker_Factory delegateFactory) {
    return c_2.a(new TokenRefreshWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Builds the same wrapper as create; only the declared return type differs.
   */
  public static f_2 createFactoryProvider(
      TokenRefreshWorker_Factory delegateFactory) {
    return c_2.a(new TokenRefreshWorker_AssistedFactory_Impl(delegateFactory));
  }
}
