/*
 * Implements SyncBudgetsWorker's assisted factory by passing each create call to
 * SyncBudgetsWorker_Factory, which adds the injected dependencies.
 */
package jp.ralralia.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

public final class SyncBudgetsWorker_AssistedFactory_Impl implements SyncBudgetsWorker_AssistedFactory {
  private final SyncBudgetsWorker_Factory delegateFactory;

  SyncBudgetsWorker_AssistedFactory_Impl(SyncBudgetsWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncBudgetsWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  public static javax.inject.Provider<SyncBudgetsWorker_AssistedFactory> create(SyncBudgetsWorker_Factory delegateFactory) {
    // Wraps one instance, so every get on the returned provider yields the same factory.
    return InstanceFactory.create(new SyncBudgetsWorker_AssistedFactory_Impl(delegateFactory));
  }
}
