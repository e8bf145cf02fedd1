/*
 * Implements the worker's assisted factory by forwarding each create call to a
 * TokenRefreshWorker_Factory, which adds the injected dependencies to the caller's Context and
 * WorkerParameters. Both static methods wrap one new instance in an InstanceFactory, so each get
 * on the returned provider yields that same object. The two differ only in whether they return the
 * javax.inject or the dagger.internal Provider type.
 */
package jp.ralralia.network.auth;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class TokenRefreshWorker_AssistedFactory_Impl implements TokenRefreshWorker_AssistedFactory {
  private final TokenRefreshWorker_Factory delegateFactory;

  TokenRefreshWorker_AssistedFactory_Impl(TokenRefreshWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TokenRefreshWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  public static javax.inject.Provider<TokenRefreshWorker_AssistedFactory> create(
      TokenRefreshWorker_Factory delegateFactory) {
    return InstanceFactory.create(new TokenRefreshWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static Provider<TokenRefreshWorker_AssistedFactory> createFactoryProvider(
      TokenRefreshWorker_Factory delegateFactory) {
    return InstanceFactory.create(new TokenRefreshWorker_AssistedFactory_Impl(delegateFactory));
  }
}
