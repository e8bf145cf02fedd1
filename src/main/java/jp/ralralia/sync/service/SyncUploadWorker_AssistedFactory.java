/*
 * Hilt worker assisted factory whose create narrows the result to SyncUploadWorker and marks the
 * arguments and the result non-null.
 */
package jp.ralralia.sync.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.WorkerParameters;

public interface SyncUploadWorker_AssistedFactory extends WorkerAssistedFactory<SyncUploadWorker> {
  @Override
  @NonNull SyncUploadWorker create(@NonNull Context appContext, @NonNull WorkerParameters workerParams);
}
