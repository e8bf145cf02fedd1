/*
 * Builds RefreshAllWorker instances. It combines the context and WorkerParameters given at
 * creation time with the API client, shared preferences and remote config taken from the held
 * providers. get resolves the providers on each call, the static create overloads build the
 * factory, and newInstance calls the constructor.
 */
package jp.ralralia.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.Providers;

import android.content.SharedPreferences;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import jp.ralralia.network.client.RalraliaApi;

public final class RefreshAllWorker_Factory {
  private final Provider<RalraliaApi> ralraliaApiProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public RefreshAllWorker_Factory(Provider<RalraliaApi> ralraliaApiProvider, Provider<SharedPreferences> preferencesProvider, Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.ralraliaApiProvider = ralraliaApiProvider;
    this.preferencesProvider = preferencesProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public RefreshAllWorker get(Context context, WorkerParameters params) {
    // The API client goes in as a memoizing Lazy, so it is resolved only when the worker first
    // asks for it. Preferences and remote config are fetched now, once per worker.
    return newInstance(context, params, DoubleCheck.lazy(ralraliaApiProvider), preferencesProvider.get(), remoteConfigProvider.get());
  }

  /**
   * Adapts javax.inject providers to Dagger's internal Provider type before storing them.
   */
  public static RefreshAllWorker_Factory create(javax.inject.Provider<RalraliaApi> ralraliaApiProvider, javax.inject.Provider<SharedPreferences> preferencesProvider, javax.inject.Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new RefreshAllWorker_Factory(Providers.asDaggerProvider(ralraliaApiProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(remoteConfigProvider));
  }

  /**
   * Takes Dagger's own providers as they are.
   */
  public static RefreshAllWorker_Factory create(Provider<RalraliaApi> ralraliaApiProvider, Provider<SharedPreferences> preferencesProvider, Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new RefreshAllWorker_Factory(ralraliaApiProvider, preferencesProvider, remoteConfigProvider);
  }

  public static RefreshAllWorker newInstance(Context appContext, WorkerParameters params, Lazy<RalraliaApi> ralraliaApi, SharedPreferences preferences, FirebaseRemoteConfig remoteConfig) {
    return new RefreshAllWorker(appContext, params, ralraliaApi, preferences, remoteConfig);
  }
}
