/*
 * Creates SyncSpendingWorker objects from two per-call arguments, the context and the
 * WorkerParameters, plus three dependencies held as providers. The providers are stored at
 * construction. For each worker, get resolves all three again before passing everything to
 * newInstance, so whether workers share a dependency depends on how each provider is scoped.
 */
package jp.ralralia.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;
import dagger.internal.Providers;

import app.auth3.SecureRealmProvider;
import app.sync.ChartRepository;
import app.sync.SpendingSync;

public final class SyncSpendingWorker_Factory {
  private final Provider<SpendingSync> syncSpendingProvider;

  private final Provider<ChartRepository> spendingChartDataTaskProvider;

  private final Provider<SecureRealmProvider> realmAccessorProvider;

  public SyncSpendingWorker_Factory(Provider<SpendingSync> syncSpendingProvider, Provider<ChartRepository> spendingChartDataTaskProvider, Provider<SecureRealmProvider> realmAccessorProvider) {
    this.syncSpendingProvider = syncSpendingProvider;
    this.spendingChartDataTaskProvider = spendingChartDataTaskProvider;
    this.realmAccessorProvider = realmAccessorProvider;
  }

  /**
   * Each provider's get runs here, so the worker receives plain instances, not providers. If a
   * provider throws, the exception leaves this call before any worker is constructed.
   */
  public SyncSpendingWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, syncSpendingProvider.get(), spendingChartDataTaskProvider.get(), realmAccessorProvider.get());
  }

  /**
   * Overload for javax.inject providers, which wraps each one with Providers.asDaggerProvider so
   * the fields keep a single provider type.
   */
  public static SyncSpendingWorker_Factory create(javax.inject.Provider<SpendingSync> syncSpendingProvider, javax.inject.Provider<ChartRepository> spendingChartDataTaskProvider, javax.inject.Provider<SecureRealmProvider> realmAccessorProvider) {
    return new SyncSpendingWorker_Factory(Providers.asDaggerProvider(syncSpendingProvider), Providers.asDaggerProvider(spendingChartDataTaskProvider), Providers.asDaggerProvider(realmAccessorProvider));
  }

  public static SyncSpendingWorker_Factory create(Provider<SpendingSync> syncSpendingProvider, Provider<ChartRepository> spendingChartDataTaskProvider, Provider<SecureRealmProvider> realmAccessorProvider) {
    return new SyncSpendingWorker_Factory(syncSpendingProvider, spendingChartDataTaskProvider, realmAccessorProvider);
  }

  public static SyncSpendingWorker newInstance(Context appContext, WorkerParameters params, SpendingSync syncSpending, ChartRepository spendingChartDataTask, SecureRealmProvider realmAccessor) {
    return new SyncSpendingWorker(appContext, params, syncSpending, spendingChartDataTask, realmAccessor);
  }
}
