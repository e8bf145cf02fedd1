package jp.ralralia.network.auth;

import q2.b_2;

public interface TokenRefreshWorker_HiltModule {
  /**
   * Takes the worker's assisted factory and returns it typed as its q2.b_2 supertype.
   */
  b_2 bind(TokenRefreshWorker_AssistedFactory factory);
}
