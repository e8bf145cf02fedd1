/*
 * Synchronously fetches one ClaimEntity by id inside SecureRealmProvider.useRealm, returning null
 * when no record matches.
 */
package app.account.store

import app.account2.ClaimEntity
import app.auth3.SecureRealmProvider

class EntryLookup(private val realmAccessor: SecureRealmProvider) {

    fun findById(id: Long): ClaimEntity? =
            realmAccessor.useRealm { realm ->
                realm.where(ClaimEntity::class.java)
                        .equalTo("id", id)
                        .findFirst()
            }
}
