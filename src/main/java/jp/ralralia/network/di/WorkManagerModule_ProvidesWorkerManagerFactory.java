package jp.ralralia.network.di;

import injection.Factory;
import injection.ComponentRegistry;
import injection.Provider;
import injection.ProviderConverters;

import android.app.Application;

import androidx.work.WorkManager;

import providers.InstanceSource;

/**
 * Supplies a WorkManager built from the Application that the provider yields.
 */
public final class WorkManagerModule_ProvidesWorkerManagerFactory implements Factory<WorkManager> {
  private final Provider<Application> applicationProvider;

  public WorkManagerModule_ProvidesWorkerManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WorkManager get() {
    // Fetches the Application on every call and caches nothing, so each get() asks the module
    // again.
    return providesWorkerManager(applicationProvider.get());
  }

  public static WorkManagerModule_ProvidesWorkerManagerFactory create(
      Provider<Application> applicationProvider) {
    return new WorkManagerModule_ProvidesWorkerManagerFactory(applicationProvider);
  }

  /**
   * Adapts an InstanceSource into a Provider so both kinds of source share one constructor.
   */
  public static WorkManagerModule_ProvidesWorkerManagerFactory create(
      InstanceSource<Application> applicationProvider) {
    return new WorkManagerModule_ProvidesWorkerManagerFactory(ProviderConverters.fromInstanceSource(applicationProvider));
  }

  public static WorkManager providesWorkerManager(Application application) {
    return ComponentRegistry.checkNotNull(WorkManagerModule.INSTANCE.providesWorkerManager(application));
  }
}
