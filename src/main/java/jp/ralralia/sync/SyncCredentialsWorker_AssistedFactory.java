/*
 * Declares the WorkerAssistedFactory contract for SyncCredentialsWorker: create takes the app
 * context and WorkerParameters and returns a non-null worker.
 */
package jp.ralralia.sync;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.WorkerParameters;

public interface SyncCredentialsWorker_AssistedFactory extends WorkerAssistedFactory<SyncCredentialsWorker> {
  @Override
  @NonNull SyncCredentialsWorker create(@NonNull Context appContext, @NonNull WorkerParameters workerParams);
}
