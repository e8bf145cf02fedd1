package jp.ralralia.network.auth;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

public interface TokenRefreshWorker_HiltModule {
  /**
   * Takes the worker's assisted factory and returns it typed as its WorkerAssistedFactory supertype.
   */
  WorkerAssistedFactory<? extends ListenableWorker> bind(TokenRefreshWorker_AssistedFactory factory);
}
