/*
 * Runs a migration callback when the stored platform SDK level or data schema version is behind
 * the current one. It then records both current values in SharedPreferences.
 */
package app.config2

import app.logging.Logger2
import android.content.SharedPreferences
import android.os.Build

/**
 * Handles managing if migrations need to be run based off of version numbers.
 */
class MigrationRecord(private val store: SharedPreferences) {
    private val versionKeys = arrayOf("LAST_VERSION_CHECKED", "LAST_DATA_VERSION_CHECKED")

    fun migrateIfNeeded(migrations: () -> Unit) {
        val currentVersions = arrayOf(Build.VERSION.SDK_INT, DATA_SCHEMA_VERSION)
        // Each key is compared by index with currentVersions. A missing key reads as 0, so a fresh
        // install (0 >= 1 is false) always migrates.
        val comparisons = versionKeys
            .mapIndexed { index, key -> store.getInt(key, 0) >= currentVersions[index] }
            .toBooleanArray()

        for (i in comparisons.indices) {
            if (!comparisons[i]) {
                migrations()

                // Both versions are written only after the callback returns, so a throwing
                // callback leaves the stored values unchanged.
                store.edit()
                    .putInt(versionKeys[0], Build.VERSION.SDK_INT)
                    .putInt(versionKeys[1], DATA_SCHEMA_VERSION)
                    .apply()

                return
            }
        }

        Logger2.info("Data schema is up to date, skipping data migrations.")
    }

    companion object {
        private const val DATA_SCHEMA_VERSION = 1
    }
}
