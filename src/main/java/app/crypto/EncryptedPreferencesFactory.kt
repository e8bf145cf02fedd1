package app.crypto

import android.content.SharedPreferences

/**
 * Gives the encrypted shared preferences that hold the passcode and the Realm key.
 */
interface EncryptedPreferencesFactory {
    fun getPreferences(): SharedPreferences
}
