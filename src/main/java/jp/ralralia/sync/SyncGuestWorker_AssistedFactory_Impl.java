/*
 * Implements SyncGuestWorker's assisted factory by passing each create call to
 * SyncGuestWorker_Factory, which adds the injected dependencies and analytics.
 */
package jp.ralralia.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

public final class SyncGuestWorker_AssistedFactory_Impl implements SyncGuestWorker_AssistedFactory {
  private final SyncGuestWorker_Factory delegateFactory;

  SyncGuestWorker_AssistedFactory_Impl(SyncGuestWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncGuestWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  public static javax.inject.Provider<SyncGuestWorker_AssistedFactory> create(SyncGuestWorker_Factory delegateFactory) {
    // Wraps one instance, so every get on the returned provider yields the same factory.
    return InstanceFactory.create(new SyncGuestWorker_AssistedFactory_Impl(delegateFactory));
  }
}
