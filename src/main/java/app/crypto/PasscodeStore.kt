/*
 * Keeps the passcode in encrypted preferences under one fixed key, checking it against input and
 * replacing it on change.
 */
package app.crypto

import app.crypto.EncryptedPrefsFactory.removeSecureKeys

/**
 * Handles storing, clearing, changing, and verifying the passcode.
 */
class PasscodeStore(
    encryptedSharedPreferencesFactory: EncryptedPreferencesFactory,
    private val passcodeManager: PasscodeManagerCompat,
) {
    private val preferences = encryptedSharedPreferencesFactory.getPreferences()

    @Throws(CipherFailureException::class)
    fun changePasscode(oldPasscode: String, newPasscode: String): Boolean {
        // A missing stored passcode compares as the default value.
        if (preferences.getString("lock.passcode", "") != oldPasscode) {
            throw CipherFailureException()
        }
        // commit writes synchronously and returns whether the write succeeded.
        return preferences.edit().putString("lock.passcode", newPasscode).commit()
    }

    fun hasPasscode(): Boolean {
        // True if either the compat manager or these preferences report a passcode.
        return passcodeManager.isPasscodeSet || preferences.contains("lock.passcode")
    }

    fun setPasscode(passcode: String) {
        // Secure keys are cleared first, then the new passcode is written asynchronously by apply.
        preferences.removeSecureKeys()
            .putString("lock.passcode", passcode)
            .apply()
    }

    fun clearPasscode(): Boolean {
        return preferences.removeSecureKeys().commit()
    }

    fun verifyPasscode(passcode: String): Boolean {
        return preferences.getString("lock.passcode", "") == passcode
    }

    companion object {
        fun isValidPasscode(passcode: String): Boolean {
            // The passcode must be exactly four digits: "0123" passes, while "12a4" and "123"
            // fail.
            return passcode.length == 4 && passcode.all { it.isDigit() }
        }
    }
}
