/*
 * Assisted factory that Hilt calls with WorkManager's context and parameters. create passes both
 * to SyncUploadWorker_Factory.get, which builds the worker with its dependencies.
 */
package jp.ralralia.sync.service;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

public final class SyncUploadWorker_AssistedFactory_Impl implements SyncUploadWorker_AssistedFactory {
  private final SyncUploadWorker_Factory delegateFactory;

  SyncUploadWorker_AssistedFactory_Impl(SyncUploadWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncUploadWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  public static javax.inject.Provider<SyncUploadWorker_AssistedFactory> create(SyncUploadWorker_Factory delegateFactory) {
    // InstanceFactory holds this single object, so the provider returns the same instance on every
    // get.
    return InstanceFactory.create(new SyncUploadWorker_AssistedFactory_Impl(delegateFactory));
  }
}
