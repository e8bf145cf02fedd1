/*
 * Opens one encrypted SharedPreferences file at construction through EncryptedPrefsFactory, with a
 * fixed key alias, file name and certificate subject, and returns that same instance from the
 * public field and from getPreferences.
 */
package app.crypto

import android.content.Context
import android.content.SharedPreferences
import javax.security.auth.x500.X500Principal

class EncryptedPreferencesHolder(context: Context) : EncryptedPreferencesFactory {

    @JvmField
    val preferences: SharedPreferences

    init {
        val appContext = context.applicationContext
        val certificateSubject =
            X500Principal("CN=Example Android app, O=Example Inc")
        // Construction waits for this call, including any key store recovery it runs.
        preferences =
            EncryptedPrefsFactory.getEncryptedPreferences(
                alias = "_jp_ralralia_security_crypto_master_key",
                context = appContext,
                fileName = "_jp_ralralia_security_crypto_pref_file",
                certSubject = certificateSubject
            )
    }

    override fun getPreferences(): SharedPreferences = preferences
}
