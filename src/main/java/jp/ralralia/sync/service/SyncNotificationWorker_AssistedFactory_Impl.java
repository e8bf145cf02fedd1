/*
 * Assisted factory that Hilt calls with WorkManager's context and parameters. create forwards both
 * to SyncNotificationWorker_Factory.get, which supplies the injected dependencies.
 */
package jp.ralralia.sync.service;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

public final class SyncNotificationWorker_AssistedFactory_Impl implements SyncNotificationWorker_AssistedFactory {
  private final SyncNotificationWorker_Factory delegateFactory;

  SyncNotificationWorker_AssistedFactory_Impl(SyncNotificationWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncNotificationWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  public static javax.inject.Provider<SyncNotificationWorker_AssistedFactory> create(SyncNotificationWorker_Factory delegateFactory) {
    // The returned provider gives back this same instance on every call, since InstanceFactory
    // holds a single object.
    return InstanceFactory.create(new SyncNotificationWorker_AssistedFactory_Impl(delegateFactory));
  }
}
