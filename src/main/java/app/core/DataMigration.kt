/*
 * Upgrades stored app data from the saved data version to CURRENT_VERSION, holding a process-wide
 * lock so runs never overlap. Each step runs only when the counter equals its number and then
 * increments it, so a store at version 2 runs steps 2, 3 and 4 in order. The new version is saved
 * only after the final check passes.
 */
package app.core

import android.content.SharedPreferences
import app.account2.AccountEntity
import app.account2.ScoredEntry
import app.auth3.SecureRealmProvider
import app.prefs.DataVersionStore
import app.prefs.LastSyncStore
import app.prefs.LockStateStore
import app.prefs.LockingPolicy
import app.prefs.SyncKey
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class DataMigration(
    private val realmAccessor: SecureRealmProvider,
    private val preferences: DataVersionStore,
    private val sharedPreferences: SharedPreferences,
    private val syncPreferences: LastSyncStore,
    private val lockingPolicyDataStore: LockStateStore
) {

    fun migrate() {
        lock.withLock {
            var version = preferences.getDataVersion()

            if (version == CURRENT_VERSION) {
                // Migration is unnecessary
                return
            }

            // Version 0 has no step of its own and is treated as version 1.
            if (version == 0L) version++

            if (version == 1L) {
                syncPreferences.clearLastSyncInstitutionDate()
                version++
            }

            if (version == 2L) {
                // Moves the "pin.lock.in.sec" entry's sequence into the locking policy store, then
                // deletes the entry in the same transaction. A missing entry gives a policy of 0
                // seconds.
                realmAccessor.useRealm { realm ->
                    realm.executeTransaction {
                        val scoredEntry = it
                            .where(ScoredEntry::class.java)
                            .equalTo("key", "pin.lock.in.sec")
                            .findFirst()

                        val lockingPolicy = LockingPolicy(
                            lockAfterSeconds = scoredEntry?.sequence ?: 0
                        )
                        lockingPolicyDataStore.saveTimes(lockingPolicy)

                        scoredEntry?.deleteFromRealm()
                    }
                }

                version++
            }

            if (version == 3L) {
                syncPreferences.clearLastSyncInstitutionDate()
                version++
            }

            if (version == 4L) {
                // A null result from useRealm leaves every sync key in place while the version
                // still advances.
                realmAccessor.useRealm { realm ->
                    realm
                        .where(AccountEntity::class.java)
                        .findAll()
                        .map { it.id }
                }?.forEach { id ->
                    sharedPreferences
                        .edit()
                        .remove(SyncKey.TransactionSyncKey(id).keyName)
                        .apply()
                }
                version++
            }

            // A stored version above 5 matches no step and fails here with IllegalStateException.
            // For example, 7 stays 7, and the stored version is not changed.
            check(version == CURRENT_VERSION) {
                "Unexpected version. Expected %d, but %d.".format(CURRENT_VERSION, version)
            }

            preferences.setDataVersion(CURRENT_VERSION)
        }
    }

    companion object {
        /**
         * Kept in the companion so all instances in the process share one lock.
         */
        private val lock = ReentrantLock()
        const val CURRENT_VERSION = 5L
    }
}
