/*
 * Keeps an optional identity ID, which reads as null when none is stored.
 */
package app.prefs

import android.content.SharedPreferences
import app.prefs.PreferenceKey.CognitoIdentityID

class CognitoIdentityStore(private val prefs: SharedPreferences) {
    fun getCognitoIdentityId() =
        prefs.getString(CognitoIdentityID.value, null) as String?

    fun setCognitoIdentityId(value: String?) =
        prefs.writeStringByPrefKey(CognitoIdentityID, value)

    /**
     * Removing the key makes later reads return null again; apply finishes the disk write in the
     * background.
     */
    fun clear() = prefs.edit().remove(CognitoIdentityID.value).apply()
}
