/*
 * Declares the WorkerAssistedFactory contract for RefreshAllWorker: create takes the app context
 * and WorkerParameters and returns a non-null worker.
 */
package jp.ralralia.sync;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.WorkerParameters;

public interface RefreshAllWorker_AssistedFactory extends WorkerAssistedFactory<RefreshAllWorker> {
  @Override
  @NonNull RefreshAllWorker create(@NonNull Context appContext, @NonNull WorkerParameters workerParams);
}
