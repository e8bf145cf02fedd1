/*
 * Stores the biometric-unlock flag, which reads as false until it is set.
 */
package app.prefs

import android.content.SharedPreferences
import app.prefs.PreferenceKey.BiometricUnlockEnabled

class BiometricUnlockStore(private val prefs: SharedPreferences) {
    fun isBiometricUnlockEnabled() =
        prefs.getBoolean(BiometricUnlockEnabled.value, false)

    fun setBiometricUnlockEnabled(value: Boolean) {
        // commit writes synchronously; its success result is discarded.
        prefs.edit().putBoolean(BiometricUnlockEnabled.value, value).commit()
    }
}
