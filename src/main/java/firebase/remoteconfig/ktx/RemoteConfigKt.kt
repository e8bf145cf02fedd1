/*
 * Exposes the shared FirebaseRemoteConfig instance as a property and builds a k_2 by applying a
 * block to a new k_2.b_2, then calling c().
 */
package firebase.remoteconfig.ktx

import K8.k_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.firebase.a_2

val a_2.defaultRemoteConfig: FirebaseRemoteConfig get() = FirebaseRemoteConfig.getInstance()

@Suppress("FunctionName")
inline fun RemoteConfigSettings(
  init: k_2.b_2.() -> Unit
): k_2 {
  return k_2.b_2().apply(init).c()
}
