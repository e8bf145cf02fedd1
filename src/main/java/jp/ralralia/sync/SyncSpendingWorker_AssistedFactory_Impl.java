/*
 * Builds SyncSpendingWorker instances for Hilt's worker factory: create hands the context and
 * parameters that WorkManager supplies to the wrapped SyncSpendingWorker_Factory, which adds the
 * injected dependencies.
 */
package jp.ralralia.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

public final class SyncSpendingWorker_AssistedFactory_Impl implements SyncSpendingWorker_AssistedFactory {
  private final SyncSpendingWorker_Factory delegateFactory;

  SyncSpendingWorker_AssistedFactory_Impl(SyncSpendingWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncSpendingWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  public static javax.inject.Provider<SyncSpendingWorker_AssistedFactory> create(SyncSpendingWorker_Factory delegateFactory) {
    // InstanceFactory wraps this one object, so every get on the returned provider yields the same
    // assisted factory.
    return InstanceFactory.create(new SyncSpendingWorker_AssistedFactory_Impl(delegateFactory));
  }
}
