/*
 * Wraps one open Realm, obtained through create() with the key held in RealmManager's state. Most
 * lookups return detached copies via copyFromRealm, so the results stay usable after close().
 * findRecordById instead returns live results tied to the open realm. createSession groups
 * credentials by institution type, each group after its title. Callers own the store and must call
 * close() when done.
 */
package jp.ralralia.core.legacy

import android.content.Context
import app.crypto.RealmManager
import app.crypto.SuccessResult
import app.institution.InstitutionRegistry
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import logging.Logger2
import app.account2.AccountBalanceEntry
import app.account2.AccountEntity
import app.account2.GuestProfile
import app.account2.InstitutionEntity
import app.account2.StoredCredential
import app.auth3.RealmMigrations
import app.auth3.RealmUtils
import java.util.Date

/**
 * The private constructor leaves create() as the only way to build one, so the realm always comes
 * from openRealm.
 */
class RealmDataStore private constructor(private val realm: Realm) : DatabaseHandle {

    override fun close() {
        realm.close()
    }

    override fun isClosed(): Boolean {
        return realm.isClosed
    }

    /**
     * Returns the first GuestProfile with no filter, or null when none is stored.
     */
    override fun getRealmQuery(): GuestProfile? {
        val r = realm.where(GuestProfile::class.java)
        val o = r.findFirst()
        return if (o == null) null else realm.copyFromRealm(o)
    }

    override fun findAccountById(id: Long): StoredCredential? {
        val r = realm.where(StoredCredential::class.java)
            .equalTo("id", id)
        val o = r.findFirst()
        return if (o == null) null else realm.copyFromRealm(o)
    }

    override fun findCategoryById(id: Long): AccountEntity? {
        val r = realm.where(AccountEntity::class.java)
            .equalTo("id", id)
        val o = r.findFirst()
        return if (o == null) null else realm.copyFromRealm(o)
    }

    /**
     * Matches on the institutionId field, unlike the other lookups, which match on id.
     */
    override fun findTagById(id: Long): InstitutionEntity? {
        val r = realm.where(InstitutionEntity::class.java)
            .equalTo("institutionId", id)
        val o = r.findFirst()
        return if (o == null) null else realm.copyFromRealm(o)
    }

    /**
     * Both accountId and date must match exactly, so a Date with a different time of day finds
     * nothing.
     */
    override fun findTransactionByDate(id: Long, dateFilter: Date): AccountBalanceEntry? {
        val r = realm.where(AccountBalanceEntry::class.java)
            .equalTo("accountId", id)
            .equalTo("date", dateFilter)
        val o = r.findFirst()
        return o?.let { realm.copyFromRealm(it) }
    }

    /**
     * Live results, newest first, valid only while this realm stays open.
     */
    override fun findRecordById(id: Long): RealmResults<AccountBalanceEntry> {
        val r = realm.where(AccountBalanceEntry::class.java)
            .equalTo("accountId", id)
            .sort("date", Sort.DESCENDING)
        return r.findAll()
    }

    override fun createSession(context: Context): ObservableList {
        val list = ObservableList()
        val orderedTypes = listOf(
            InstitutionRegistry.InstitutionType.POINT,
            InstitutionRegistry.InstitutionType.BANK,
            InstitutionRegistry.InstitutionType.CREDIT_CARD,
            InstitutionRegistry.InstitutionType.STORED_VALUE,
            InstitutionRegistry.InstitutionType.INVESTMENT,
            InstitutionRegistry.InstitutionType.CORPORATE,
            InstitutionRegistry.InstitutionType.UNKNOWN
        )
        // One bucket per type, sharing its index with orderedTypes.
        val sortHelper = orderedTypes.map { mutableListOf<StoredCredential>() }

        val results = realm.where(StoredCredential::class.java)
        for (credential in results.findAll()) {
            // A manual credential whose visible credentials are null or empty is skipped entirely.
            if (credential!!.isManual()) {
                // Only include MANUAL rows with visible credentials
                val visibleCredentials = credential.getVisibleCredentials()
                if (visibleCredentials == null || visibleCredentials.isEmpty()) {
                    Logger2.debug("Not including MANUAL credential as it doesn't have any accounts.")
                    continue
                }
            }
            // A missing linked value or an unparsed type lands in UNKNOWN.
            val institutionType =
                credential.getLinkedGuestValue()?.parseInstitutionType() ?: InstitutionRegistry.InstitutionType.UNKNOWN
            val index = orderedTypes.indexOf(institutionType)
            // indexOf gives -1 for a type not in orderedTypes, so such credentials are logged and
            // dropped.
            if (index < 0) {
                Logger2.warn(IllegalStateException(), "No order defined for %s", institutionType)
                continue
            }
            sortHelper[index].add(credential)
        }
        // Empty buckets add no title. Two BANK credentials and one POINT credential give [POINT
        // title, point, BANK title, bank1, bank2].
        for ((index, type) in orderedTypes.withIndex()) {
            val credentials = sortHelper[index]
            if (credentials.isNotEmpty()) {
                list.add(TextValue(type.displayableTitle(context)))
                for (credential in credentials) {
                    list.add(credential)
                }
            }

        }
        return list
    }

    companion object {

        /**
         * The same object is both the lock for opening and the argument passed to
         * buildConfiguration.
         */
        private val lock = RealmMigrations()

        private fun openRealm(keyManager: RealmManager): Realm {
            try {
                // Synchronizing on lock keeps threads from building configurations and opening the
                // realm at the same time.
                return synchronized(lock) {
                    val realmState = keyManager.state.value
                    // If the key state is not a SuccessResult, the !! throws, and the catch below
                    // turns that into an IllegalStateException.
                    val key = (realmState as? SuccessResult)?.value!!
                    val config = RealmUtils.buildConfiguration(key, lock, true)
                    Realm.getInstance(config)
                }
            } catch (e: Exception) {
                Logger2.error(e, "GetRealmInstance failed")
                throw IllegalStateException(e)
            }
        }

        fun create(keyManager: RealmManager): RealmDataStore {
            return RealmDataStore(openRealm(keyManager))
        }
    }
}
