/*
 * Declares the factory that builds a TokenRefreshWorker from only the runtime Context and
 * WorkerParameters, leaving its other dependencies to the implementation.
 */
package jp.ralralia.network.auth;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import androidx.hilt.work.WorkerAssistedFactory;

public interface TokenRefreshWorker_AssistedFactory extends WorkerAssistedFactory<TokenRefreshWorker> {
  @Override
  @NonNull TokenRefreshWorker create(
      @NonNull Context appContext, @NonNull WorkerParameters workerParams);
}
