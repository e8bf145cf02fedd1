/*
 * Implements RefreshCredentialWorker's assisted factory by passing each create call to
 * RefreshCredentialWorker_Factory, which adds the injected API client.
 */
package jp.ralralia.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

public final class RefreshCredentialWorker_AssistedFactory_Impl implements RefreshCredentialWorker_AssistedFactory {
  private final RefreshCredentialWorker_Factory delegateFactory;

  RefreshCredentialWorker_AssistedFactory_Impl(RefreshCredentialWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RefreshCredentialWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  public static javax.inject.Provider<RefreshCredentialWorker_AssistedFactory> create(RefreshCredentialWorker_Factory delegateFactory) {
    // Wraps a single instance, so the returned provider hands back the same factory on every get.
    return InstanceFactory.create(new RefreshCredentialWorker_AssistedFactory_Impl(delegateFactory));
  }
}
