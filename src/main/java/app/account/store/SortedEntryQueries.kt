package app.account.store

import app.account2.ClaimEntity
import app.auth3.SecureRealmProvider
import app.realm.observeObject
import app.realm.observeResults
import io.realm.RealmResults
import io.realm.Sort
import sa.i_2

class SortedEntryQueries(
    private val realmAccessor: SecureRealmProvider
) {

    /**
     * Newest date comes first. Descending id breaks ties between claims on the same date. Results
     * stay managed and are not copied.
     */
    fun observeSorted(): i_2<RealmResults<ClaimEntity>> =
            realmAccessor.observeRealm { realm ->
                observeResults(
                        realm.where(ClaimEntity::class.java)
                                .sort(
                                        arrayOf("date", "id"),
                                        arrayOf(Sort.DESCENDING, Sort.DESCENDING)
                                )
                                .findAllAsync()
                )
            }

    fun observeById(id: Long, asyncQuery: Boolean = true): i_2<ClaimEntity> =
            realmAccessor.observeRealm { realm ->
                val query = realm.where(ClaimEntity::class.java)
                        .p("id", id)

                // The async branch passes the managed object on. The other branch queries at once
                // and emits a detached copy.
                if (asyncQuery) {
                    observeObject(query.findFirstAsync())
                } else {
                    i_2.K(realm.copyFromRealm(query.v()))
                }
            }
}
