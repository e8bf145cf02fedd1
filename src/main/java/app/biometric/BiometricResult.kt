/*
 * Three singleton outcomes of a biometric check, compared by identity.
 */
package app.biometric

sealed class BiometricResult {
    object Available : BiometricResult()
    object Unenrolled : BiometricResult()
    object Unavailable : BiometricResult()
}
