/*
 * Creates SyncNotificationWorker objects from the context and WorkerParameters given per call,
 * plus three stored providers. get resolves only LastSyncStore up front. The API client and the
 * Realm accessor reach the worker as providers, so the worker decides when, and how often, to
 * obtain them.
 */
package jp.ralralia.sync.service;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;
import dagger.internal.Providers;

import app.auth3.SecureRealmProvider;
import app.prefs.LastSyncStore;
import jp.ralralia.network.client.RalraliaApi;

public final class SyncNotificationWorker_Factory {
  private final Provider<RalraliaApi> apiProvider;

  private final Provider<LastSyncStore> preferencesProvider;

  private final Provider<SecureRealmProvider> realmAccessorProvider;

  public SyncNotificationWorker_Factory(Provider<RalraliaApi> apiProvider, Provider<LastSyncStore> preferencesProvider, Provider<SecureRealmProvider> realmAccessorProvider) {
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
    this.realmAccessorProvider = realmAccessorProvider;
  }

  public SyncNotificationWorker get(Context context, WorkerParameters params) {
    // apiProvider and realmAccessorProvider are dagger.internal.Provider values, which are also
    // javax.inject.Provider, so they pass to newInstance unwrapped. Nothing is created from them
    // until the worker calls get.
    return newInstance(context, params, apiProvider, preferencesProvider.get(), realmAccessorProvider);
  }

  /**
   * Each javax.inject provider is wrapped with Providers.asDaggerProvider so the fields keep one
   * type.
   */
  public static SyncNotificationWorker_Factory create(javax.inject.Provider<RalraliaApi> apiProvider, javax.inject.Provider<LastSyncStore> preferencesProvider, javax.inject.Provider<SecureRealmProvider> realmAccessorProvider) {
    return new SyncNotificationWorker_Factory(Providers.asDaggerProvider(apiProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(realmAccessorProvider));
  }

  public static SyncNotificationWorker_Factory create(Provider<RalraliaApi> apiProvider, Provider<LastSyncStore> preferencesProvider, Provider<SecureRealmProvider> realmAccessorProvider) {
    return new SyncNotificationWorker_Factory(apiProvider, preferencesProvider, realmAccessorProvider);
  }

  public static SyncNotificationWorker newInstance(Context appContext, WorkerParameters params, javax.inject.Provider<RalraliaApi> api, LastSyncStore preferences, javax.inject.Provider<SecureRealmProvider> realmAccessor) {
    return new SyncNotificationWorker(appContext, params, api, preferences, realmAccessor);
  }
}
