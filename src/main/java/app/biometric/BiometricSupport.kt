package app.biometric

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG

/** Whether the device can unlock the app with a strong biometric (the lock screen's prompt asks for one). */
class BiometricSupport(private val manager: BiometricManager) {
    fun check(): BiometricResult = when (manager.canAuthenticate(BIOMETRIC_STRONG)) {
        BiometricManager.BIOMETRIC_SUCCESS -> BiometricResult.Available
        BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> BiometricResult.Unenrolled
        else -> BiometricResult.Unavailable
    }

    val isAvailable: Boolean
        get() = check() == BiometricResult.Available
}
