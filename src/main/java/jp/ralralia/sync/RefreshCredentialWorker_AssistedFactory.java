/*
 * Declares the WorkerAssistedFactory contract for RefreshCredentialWorker: create takes the app
 * context and WorkerParameters and returns a non-null worker.
 */
package jp.ralralia.sync;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.WorkerParameters;

public interface RefreshCredentialWorker_AssistedFactory extends WorkerAssistedFactory<RefreshCredentialWorker> {
  @Override
  @NonNull RefreshCredentialWorker create(@NonNull Context appContext, @NonNull WorkerParameters workerParams);
}
