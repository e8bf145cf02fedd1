/*
 * Creates SyncUploadWorker objects from the per-call context and WorkerParameters plus six stored
 * providers. get treats the providers in two ways. The API client and the Realm accessor reach the
 * worker as Lazy values. The preferences store, access validator, image cache and coroutine
 * dispatcher are resolved immediately. Argument order in get and newInstance must follow the
 * worker's constructor; because the six types all differ, a swap fails to compile.
 */
package jp.ralralia.sync.service;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.Providers;

import app.auth3.SecureRealmProvider;
import app.config2.SyreRoRepository;
import app.prefs.LastSyncStore;
import jp.ralralia.network.client.RalraliaApi;
import jp.ralralia.network.images.UploadImageCache;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SyncUploadWorker_Factory {
  private final Provider<RalraliaApi> apiProvider;

  private final Provider<SecureRealmProvider> realmAccessorProvider;

  private final Provider<LastSyncStore> preferencesProvider;

  private final Provider<SyreRoRepository> accessValidatorProvider;

  private final Provider<UploadImageCache> imageCacheProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public SyncUploadWorker_Factory(Provider<RalraliaApi> apiProvider, Provider<SecureRealmProvider> realmAccessorProvider, Provider<LastSyncStore> preferencesProvider, Provider<SyreRoRepository> accessValidatorProvider, Provider<UploadImageCache> imageCacheProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.apiProvider = apiProvider;
    this.realmAccessorProvider = realmAccessorProvider;
    this.preferencesProvider = preferencesProvider;
    this.accessValidatorProvider = accessValidatorProvider;
    this.imageCacheProvider = imageCacheProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * DoubleCheck.lazy gives each worker its own Lazy, which calls the provider's get at most once,
   * on first use, and returns the cached value afterwards. A worker that never touches the API
   * client never resolves it. The other four get calls run now, so a failure in any of them throws
   * before the worker exists.
   */
  public SyncUploadWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, DoubleCheck.lazy(apiProvider), DoubleCheck.lazy(realmAccessorProvider), preferencesProvider.get(), accessValidatorProvider.get(), imageCacheProvider.get(), dispatcherProvider.get());
  }

  /**
   * Overload for javax.inject providers: each one passes through Providers.asDaggerProvider first,
   * in the same order as the constructor's parameters.
   */
  public static SyncUploadWorker_Factory create(javax.inject.Provider<RalraliaApi> apiProvider, javax.inject.Provider<SecureRealmProvider> realmAccessorProvider, javax.inject.Provider<LastSyncStore> preferencesProvider, javax.inject.Provider<SyreRoRepository> accessValidatorProvider, javax.inject.Provider<UploadImageCache> imageCacheProvider, javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SyncUploadWorker_Factory(Providers.asDaggerProvider(apiProvider), Providers.asDaggerProvider(realmAccessorProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(accessValidatorProvider), Providers.asDaggerProvider(imageCacheProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static SyncUploadWorker_Factory create(Provider<RalraliaApi> apiProvider, Provider<SecureRealmProvider> realmAccessorProvider, Provider<LastSyncStore> preferencesProvider, Provider<SyreRoRepository> accessValidatorProvider, Provider<UploadImageCache> imageCacheProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SyncUploadWorker_Factory(apiProvider, realmAccessorProvider, preferencesProvider, accessValidatorProvider, imageCacheProvider, dispatcherProvider);
  }

  /**
   * Constructs the worker directly without providers. Callers choose what the Lazy values for api
   * and realmAccessor wrap.
   */
  public static SyncUploadWorker newInstance(Context appContext, WorkerParameters params, Lazy<RalraliaApi> api, Lazy<SecureRealmProvider> realmAccessor, LastSyncStore preferences, SyreRoRepository accessValidator, UploadImageCache imageCache, CoroutineDispatcher dispatcher) {
    return new SyncUploadWorker(appContext, params, api, realmAccessor, preferences, accessValidator, imageCache, dispatcher);
  }
}
