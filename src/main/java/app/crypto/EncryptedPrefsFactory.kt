/*
 * Builds encrypted SharedPreferences, preferring Jetpack EncryptedSharedPreferences keyed by an
 * Android key store master key and switching to Armadillo when that fails. getEncryptedPreferences
 * first tries with a fallback flag read from a separate plain preferences file. If that try threw
 * InvalidKeyException, it deletes the key store entry; after any failure it retries with the key
 * store. On a second failure it saves the flag as true and opens Armadillo. The flag is only ever
 * written as true here.
 */
package app.crypto

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties.BLOCK_MODE_GCM
import android.security.keystore.KeyProperties.ENCRYPTION_PADDING_NONE
import android.security.keystore.KeyProperties.PURPOSE_DECRYPT
import android.security.keystore.KeyProperties.PURPOSE_ENCRYPT
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import at.favre.lib.armadillo.Armadillo
import java.security.InvalidKeyException
import java.security.KeyStore
import javax.security.auth.x500.X500Principal
import logging.Logger2

@SuppressLint("RestrictedApi")
object EncryptedPrefsFactory {

    private fun createPreferences(
        fallbackEnabled: Boolean,
        keyRealm: String,
        appCtx: Context,
        prefFileName: String,
        certificateSubject: X500Principal
    ): SharedPreferences {
        // When fallbackEnabled is true, Armadillo is used and the key store spec below is skipped.
        return if (fallbackEnabled) {
            // The encryption fingerprint comes from the app context rather than from the alias.
            Armadillo.create(
                appCtx,
                prefFileName
            )
                .encryptionFingerprint(appCtx)
                .build()
        } else {
            // Requests a 256-bit GCM key without padding for encryption and decryption,
            // StrongBox-backed only when the device reports the feature.
            val keyStoreSpec =
                KeyGenParameterSpec
                    .Builder(keyRealm, PURPOSE_ENCRYPT or PURPOSE_DECRYPT)
                    .setIsStrongBoxBacked(appCtx.packageManager
                                              .hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE))
                    .setKeySize(256)
                    .setCertificateSubject(certificateSubject)
                    .setBlockModes(BLOCK_MODE_GCM)
                    .setEncryptionPaddings(ENCRYPTION_PADDING_NONE)
                    .build()
            // The builder alias and the spec alias are both keyRealm; MasterKey rejects a spec
            // whose alias differs.
            val masterKey =
                MasterKey.Builder(appCtx, keyRealm)
                    .setKeyGenParameterSpec(keyStoreSpec)
                    .build()
            // Preference names are encrypted with deterministic AES-SIV, so the same name always
            // maps to the same stored entry; values use AES-GCM.
            EncryptedSharedPreferences.create(
                appCtx,
                prefFileName,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }
    }

    /**
     * Attempts to retrieve the encrypted shared preferences in the following order
     *  * If key store is valid and stable, use it
     *  * If key store is invalid, re create the key in key store
     *  * If key store fails again, create shared preferences with Armadillo
     */
    @JvmStatic
    fun getEncryptedPreferences(
        alias: String,
        context: Context,
        fileName: String,
        certSubject: X500Principal
    ): SharedPreferences {
        val appContext = context.applicationContext
        // The fallback flag lives in its own unencrypted file, so it can be read even when the
        // encrypted file cannot be opened.
        val cryptoKeystorePrefs =
            appContext.getSharedPreferences("_jp_ralralia_security_crypto_keystore_info_", Context.MODE_PRIVATE)
        var prefs: SharedPreferences? = null

        try {
            prefs = openPreferences(
                keyRealm = alias,
                appCtx = appContext,
                prefFileName = fileName,
                certificateSubject = certSubject,
                fallbackEnabled = cryptoKeystorePrefs.getBoolean("KeyStore:fallback:enabled", false)
            )
        } catch (e: Throwable) {
            // On InvalidKeyException, delete the corrupt key so that it gets created again
            e.takeIf {
                // Matches only when the thrown object itself is an InvalidKeyException; one
                // wrapped as a cause does not match, and any other failure falls straight through
                // to the retry.
                it is InvalidKeyException
            }
                ?.also {
                    Logger2.warn(it, "Attempting to remove corrupt key and creating private key again.")
                    try {
                        val keyStore = KeyStore.getInstance("AndroidKeyStore")
                        // The Android key store must be loaded before entries can be deleted;
                        // deleting the alias lets the next MasterKey build generate a fresh key.
                        keyStore.load(null)
                        keyStore.deleteEntry(alias)
                    } catch (innerException: Throwable) {
                        Logger2.warn(innerException, "Failed to remove invalid private key")
                    }
                }
        }

        // If the initial try with KeyStore fails, we try again to re-create the key
        if (prefs == null) {
            try {
                // Runs after any failure of the first attempt and forces the key store path, even
                // when the flag had sent the first attempt to Armadillo.
                prefs = openPreferences(
                    keyRealm = alias,
                    appCtx = appContext,
                    prefFileName = fileName,
                    certificateSubject = certSubject,
                    fallbackEnabled = false
                )
                Logger2.info("Successfully recovered from InvalidKeyException.")
            } catch (t: Throwable) {
                // if recreating the key didn't work, switch to Armadillo forever.
                Logger2.critical(
                    t,
                    "Failed to create keystore backed encrypted SharedPreferences\n" +
                        "Falling back to Armadillo backed encrypted SharedPreferences"
                )
                // apply writes the flag asynchronously; from then on, the first attempt of every
                // later call uses Armadillo.
                cryptoKeystorePrefs.edit().putBoolean(
                    "KeyStore:fallback:enabled",
                    true
                ).apply()
                // Not guarded, so an exception from Armadillo propagates to the caller.
                prefs = openPreferences(
                    keyRealm = alias,
                    appCtx = appContext,
                    prefFileName = fileName,
                    certificateSubject = certSubject,
                    fallbackEnabled = true
                )
            }
        }
        return prefs
    }

    @JvmStatic
    private fun openPreferences(
        keyRealm: String,
        appCtx: Context,
        prefFileName: String,
        certificateSubject: X500Principal,
        fallbackEnabled: Boolean
    ): SharedPreferences {
        return createPreferences(
            fallbackEnabled,
            keyRealm,
            appCtx,
            prefFileName,
            certificateSubject
        )
    }

    /**
     * Returns an editor with both removals queued; nothing is written until the caller applies or
     * commits it.
     */
    @JvmStatic
    fun SharedPreferences.removeSecureKeys(): SharedPreferences.Editor =
        edit().remove("crypto.key.realm").remove("lock.passcode")
}
