/*
 * Declares the WorkerAssistedFactory contract for SyncBudgetsWorker: create takes the app context
 * and WorkerParameters and returns a non-null worker.
 */
package jp.ralralia.sync;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.WorkerParameters;

public interface SyncBudgetsWorker_AssistedFactory extends WorkerAssistedFactory<SyncBudgetsWorker> {
  @Override
  @NonNull SyncBudgetsWorker create(@NonNull Context appContext, @NonNull WorkerParameters workerParams);
}
