// Stand-in for Armadillo (at.favre.lib:armadillo, not served), the fallback store of
// app/crypto/EncryptedPrefsFactory when the key store fails. It gives the named shared preferences
// file as it is: values in it are not encrypted.
package at.favre.lib.armadillo

import android.content.Context
import android.content.SharedPreferences

object Armadillo {
    @JvmStatic
    fun create(context: Context, prefName: String): Builder = Builder(context, prefName)

    class Builder(private val context: Context, private val prefName: String) {
        fun encryptionFingerprint(context: Context): Builder = this

        fun build(): SharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
    }
}
