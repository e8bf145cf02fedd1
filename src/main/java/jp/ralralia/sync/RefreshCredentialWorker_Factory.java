/*
 * Builds RefreshCredentialWorker instances from the context, the WorkerParameters and the held API
 * client provider.
 */
package jp.ralralia.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.Providers;

import jp.ralralia.network.client.RalraliaApi;

public final class RefreshCredentialWorker_Factory {
  private final Provider<RalraliaApi> ralraliaApiProvider;

  public RefreshCredentialWorker_Factory(Provider<RalraliaApi> ralraliaApiProvider) {
    this.ralraliaApiProvider = ralraliaApiProvider;
  }

  public RefreshCredentialWorker get(Context context, WorkerParameters params) {
    // The API client goes in as a memoizing Lazy, so the provider is consulted only when the
    // worker first needs the client, and at most once per worker.
    return newInstance(context, params, DoubleCheck.lazy(ralraliaApiProvider));
  }

  public static RefreshCredentialWorker_Factory create(javax.inject.Provider<RalraliaApi> ralraliaApiProvider) {
    return new RefreshCredentialWorker_Factory(Providers.asDaggerProvider(ralraliaApiProvider));
  }

  public static RefreshCredentialWorker_Factory create(Provider<RalraliaApi> ralraliaApiProvider) {
    return new RefreshCredentialWorker_Factory(ralraliaApiProvider);
  }

  public static RefreshCredentialWorker newInstance(Context appContext, WorkerParameters params, Lazy<RalraliaApi> ralraliaApi) {
    return new RefreshCredentialWorker(appContext, params, ralraliaApi);
  }
}
