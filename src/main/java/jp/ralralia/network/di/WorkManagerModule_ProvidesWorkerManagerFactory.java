/*
 * A Dagger factory that supplies WorkManager. On every get() it pulls the Application from the
 * stored provider and hands it to the module's providesWorkerManager. Nothing is cached here, so
 * each call goes back to the module, and a null result is turned into an exception.
 */
package jp.ralralia.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import android.app.Application;

import androidx.work.WorkManager;

public final class WorkManagerModule_ProvidesWorkerManagerFactory implements Factory<WorkManager> {
  private final Provider<Application> applicationProvider;

  public WorkManagerModule_ProvidesWorkerManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WorkManager get() {
    return providesWorkerManager(applicationProvider.get());
  }

  /**
   * Wraps the given Dagger provider without adapting it. The sibling overload accepts a
   * javax.inject provider instead.
   */
  public static WorkManagerModule_ProvidesWorkerManagerFactory create(
      Provider<Application> applicationProvider) {
    return new WorkManagerModule_ProvidesWorkerManagerFactory(applicationProvider);
  }

  /**
   * Adapts a javax.inject.Provider into a Provider so both kinds of source share one constructor.
   */
  public static WorkManagerModule_ProvidesWorkerManagerFactory create(
      javax.inject.Provider<Application> applicationProvider) {
    return new WorkManagerModule_ProvidesWorkerManagerFactory(Providers.asDaggerProvider(applicationProvider));
  }

  public static WorkManager providesWorkerManager(Application application) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null WorkManager.
    return Preconditions.checkNotNullFromProvides(WorkManagerModule.INSTANCE.providesWorkerManager(application));
  }
}
