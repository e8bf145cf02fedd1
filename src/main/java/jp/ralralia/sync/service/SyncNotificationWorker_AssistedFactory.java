/*
 * Hilt worker assisted factory whose create narrows the result to SyncNotificationWorker and marks
 * the arguments and the result non-null.
 */
package jp.ralralia.sync.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.WorkerParameters;

public interface SyncNotificationWorker_AssistedFactory extends WorkerAssistedFactory<SyncNotificationWorker> {
  @Override
  @NonNull SyncNotificationWorker create(@NonNull Context appContext, @NonNull WorkerParameters workerParams);
}
