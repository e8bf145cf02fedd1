/*
 * Declares the WorkerAssistedFactory contract for SyncSpendingWorker: create takes the app context
 * and WorkerParameters and returns a non-null worker.
 */
package jp.ralralia.sync;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.WorkerParameters;

public interface SyncSpendingWorker_AssistedFactory extends WorkerAssistedFactory<SyncSpendingWorker> {
  @Override
  @NonNull SyncSpendingWorker create(@NonNull Context appContext, @NonNull WorkerParameters workerParams);
}
