/*
 * Builds SyncGuestWorker instances in two steps. First, newInstance calls the constructor with the
 * context, the WorkerParameters, a lazily resolved API client, the realm provider, the dataset
 * store and the message listener. Then injectAnalytics sets Analytics through setAnalytics. get
 * performs both steps, so a worker built through newInstance alone gets no analytics from this
 * class.
 */
package jp.ralralia.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.Providers;

import analytics.Analytics;
import app.auth3.SecureRealmProvider;
import app.config.CognitoDatasetStore;
import app.security.MessageListener;
import jp.ralralia.network.client.RalraliaApi;

public final class SyncGuestWorker_Factory {
  private final Provider<RalraliaApi> apiClientProvider;

  private final Provider<SecureRealmProvider> realmAccessorProvider;

  private final Provider<CognitoDatasetStore> awsManagerProvider;

  private final Provider<MessageListener> errorTrackingProvider;

  private final Provider<Analytics> analyticsProvider;

  public SyncGuestWorker_Factory(Provider<RalraliaApi> apiClientProvider, Provider<SecureRealmProvider> realmAccessorProvider, Provider<CognitoDatasetStore> awsManagerProvider, Provider<MessageListener> errorTrackingProvider, Provider<Analytics> analyticsProvider) {
    this.apiClientProvider = apiClientProvider;
    this.realmAccessorProvider = realmAccessorProvider;
    this.awsManagerProvider = awsManagerProvider;
    this.errorTrackingProvider = errorTrackingProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public SyncGuestWorker get(Context context, WorkerParameters params) {
    // The API client is a memoizing Lazy, resolved on the worker's first use of it. The realm
    // provider, dataset store and message listener are resolved now, once per worker.
    SyncGuestWorker worker = newInstance(context, params, DoubleCheck.lazy(apiClientProvider), realmAccessorProvider.get(), awsManagerProvider.get(), errorTrackingProvider.get());
    // Analytics is set only after the constructor has returned, so code running inside the
    // constructor cannot rely on this factory having set it.
    injectAnalytics(worker, analyticsProvider.get());
    return worker;
  }

  /**
   * Adapts each javax.inject provider to Dagger's internal type, keeping the constructor's order.
   */
  public static SyncGuestWorker_Factory create(javax.inject.Provider<RalraliaApi> apiClientProvider, javax.inject.Provider<SecureRealmProvider> realmAccessorProvider, javax.inject.Provider<CognitoDatasetStore> awsManagerProvider, javax.inject.Provider<MessageListener> errorTrackingProvider, javax.inject.Provider<Analytics> analyticsProvider) {
    return new SyncGuestWorker_Factory(Providers.asDaggerProvider(apiClientProvider), Providers.asDaggerProvider(realmAccessorProvider), Providers.asDaggerProvider(awsManagerProvider), Providers.asDaggerProvider(errorTrackingProvider), Providers.asDaggerProvider(analyticsProvider));
  }

  public static SyncGuestWorker_Factory create(Provider<RalraliaApi> apiClientProvider, Provider<SecureRealmProvider> realmAccessorProvider, Provider<CognitoDatasetStore> awsManagerProvider, Provider<MessageListener> errorTrackingProvider, Provider<Analytics> analyticsProvider) {
    return new SyncGuestWorker_Factory(apiClientProvider, realmAccessorProvider, awsManagerProvider, errorTrackingProvider, analyticsProvider);
  }

  public static SyncGuestWorker newInstance(Context appContext, WorkerParameters params, Lazy<RalraliaApi> apiClient, SecureRealmProvider realmAccessor, CognitoDatasetStore awsManager, MessageListener errorTracking) {
    return new SyncGuestWorker(appContext, params, apiClient, realmAccessor, awsManager, errorTracking);
  }

  /**
   * The member-injection step, kept apart from newInstance so that the setter runs on an already
   * constructed worker.
   */
  public static void injectAnalytics(SyncGuestWorker instance, Analytics analytics) {
    instance.setAnalytics(analytics);
  }
}
