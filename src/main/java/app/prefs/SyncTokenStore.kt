package app.prefs

import android.content.SharedPreferences

class SyncTokenStore(private val prefs: SharedPreferences) {

    /**
     * EMPTY_TOKEN stands for no token, so a real token with that same text would read as missing.
     */
    var syncedToken: String
        get() = prefs.getString( "SYNCED_TOKEN", EMPTY_TOKEN) ?: EMPTY_TOKEN
        set(value) = prefs.edit().putString( "SYNCED_TOKEN", value).apply()

    // most recent token -- may not have synced to device
    var currentToken: String
        get() = prefs.getString( "CURRENT_TOKEN",EMPTY_TOKEN) ?: EMPTY_TOKEN
        set(value) = prefs.edit().putString( "CURRENT_TOKEN", value).apply()

    // if synced token == current token then device is fully synced
    fun isSynced() = currentToken == prefs.getString("SYNCED_TOKEN", EMPTY_TOKEN)

    /**
     * Delete current synced application token.
     */
    fun resetSyncedToken() {
        // Writes the sentinel instead of removing the key, so the getter sees the same value
        // either way.
        prefs.edit().putString( "SYNCED_TOKEN", EMPTY_TOKEN).apply()
    }

    /**
     * Drop the most recent token, so the next update asks the platform for a new one.
     */
    fun resetCurrentToken() {
        prefs.edit().remove("CURRENT_TOKEN").apply()
    }

    fun hasUnsyncedToken() : Boolean {
        // Stays false before the first sync, while syncedToken is still EMPTY_TOKEN.
        return !isSynced() && this.syncedToken != EMPTY_TOKEN
    }

    fun hasCurrentToken() : Boolean {
        return this.currentToken != EMPTY_TOKEN
    }

    companion object {
        private const val EMPTY_TOKEN = "EMPTY_TOKEN"
    }

}
