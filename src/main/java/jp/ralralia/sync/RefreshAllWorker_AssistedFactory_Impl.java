/*
 * Implements RefreshAllWorker's assisted factory by passing each create call to a
 * RefreshAllWorker_Factory, which adds the injected dependencies.
 */
package jp.ralralia.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

public final class RefreshAllWorker_AssistedFactory_Impl implements RefreshAllWorker_AssistedFactory {
  private final RefreshAllWorker_Factory delegateFactory;

  RefreshAllWorker_AssistedFactory_Impl(RefreshAllWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RefreshAllWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  public static javax.inject.Provider<RefreshAllWorker_AssistedFactory> create(RefreshAllWorker_Factory delegateFactory) {
    // Wraps one instance, so every get on the returned provider yields the same factory.
    return InstanceFactory.create(new RefreshAllWorker_AssistedFactory_Impl(delegateFactory));
  }
}
