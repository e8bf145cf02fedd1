/*
 * Stores a data version number as a long, which reads as 0 until one is written.
 */
package app.prefs

import android.content.SharedPreferences

class DataVersionStore(private val prefs: SharedPreferences) {
    fun getDataVersion() = prefs.getLong(PreferenceKey.DataVersion.value, 0)

    fun setDataVersion(dataVersion: Long) = prefs.writeLong(PreferenceKey.DataVersion, dataVersion)
}
