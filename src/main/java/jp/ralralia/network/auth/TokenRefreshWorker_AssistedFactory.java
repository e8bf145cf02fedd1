package jp.ralralia.network.auth;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.w_2;
import androidx.work.WorkerParameters;

import q2.b_2;

public interface TokenRefreshWorker_AssistedFactory extends b_2 {
  /**
   * Context and WorkerParameters come per call; the remaining worker dependencies come from
   * TokenRefreshWorker_Factory.
   */
  @Override
  @NonNull w_2 create(
      @NonNull Context appContext, @NonNull WorkerParameters workerParams);
}
