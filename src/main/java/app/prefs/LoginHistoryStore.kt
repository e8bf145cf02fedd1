/*
 * Keeps a set of login-history strings and a last-action timestamp in shared preferences.
 */
package app.prefs

import android.content.SharedPreferences
import app.prefs.PreferenceKey.LastActionDate
import app.prefs.PreferenceKey.LoginHistory

class LoginHistoryStore(private val prefs: SharedPreferences) {

    fun getLoginHistory(): Set<String> =
        prefs.getStringSet(LoginHistory.value, mutableSetOf()) ?: mutableSetOf()

    /**
     * Keeps the 20 entries that sort highest as strings, so string order decides which survive,
     * and the stored set holds no order.
     */
    fun setLoginHistory(value: Set<String>) {
        // limit to 20 entries
        prefs.edit().putStringSet(LoginHistory.value, value.sortedDescending().take(20).toMutableSet()).apply()
    }

    fun setLastActionDate(date: Long) = prefs.writeLong(LastActionDate, date)
}
