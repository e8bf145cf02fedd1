/*
 * Callback interface receiving either a FirebaseRemoteConfigException through onError or a
 * ButtonTokens update through onUpdate.
 */
package app.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

public interface ConfigUpdateListener {
  void onError(FirebaseRemoteConfigException paramFirebaseRemoteConfigException);
  
  void onUpdate(ButtonTokens paramButtonTokens);
}
