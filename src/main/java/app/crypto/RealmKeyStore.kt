/*
 * Creates a random 64-byte key and saves it in encrypted preferences before returning it.
 */
package app.crypto

import java.security.SecureRandom

class RealmKeyStore(
    encryptedSharedPreferencesFactory: EncryptedPreferencesFactory,
) {
    private val preferences = encryptedSharedPreferencesFactory.getPreferences()

    fun generateRealmKey(): ByteArray {
        val realmKey = ByteArray(64)
        SecureRandom().nextBytes(realmKey)

        // apply writes asynchronously, and each call replaces the previously stored key.
        preferences.edit()
            .putBytes("crypto.key.realm", realmKey)
            .apply()

        return realmKey
    }
}
