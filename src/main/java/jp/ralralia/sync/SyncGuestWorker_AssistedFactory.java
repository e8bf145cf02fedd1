/*
 * Declares the WorkerAssistedFactory contract for SyncGuestWorker: create takes the app context
 * and WorkerParameters and returns a non-null worker.
 */
package jp.ralralia.sync;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.WorkerParameters;

public interface SyncGuestWorker_AssistedFactory extends WorkerAssistedFactory<SyncGuestWorker> {
  @Override
  @NonNull SyncGuestWorker create(@NonNull Context appContext, @NonNull WorkerParameters workerParams);
}
