/*
 * Implements SyncCredentialsWorker's assisted factory by passing each create call to
 * SyncCredentialsWorker_Factory, which supplies the thirteen injected collaborators.
 */
package jp.ralralia.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

public final class SyncCredentialsWorker_AssistedFactory_Impl implements SyncCredentialsWorker_AssistedFactory {
  private final SyncCredentialsWorker_Factory delegateFactory;

  SyncCredentialsWorker_AssistedFactory_Impl(SyncCredentialsWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncCredentialsWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  public static javax.inject.Provider<SyncCredentialsWorker_AssistedFactory> create(SyncCredentialsWorker_Factory delegateFactory) {
    // Wraps one instance, so every get on the returned provider yields the same factory.
    return InstanceFactory.create(new SyncCredentialsWorker_AssistedFactory_Impl(delegateFactory));
  }
}
