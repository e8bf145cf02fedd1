/*
 * Streams ClaimEntity records through flatMapRealm, either all records newest first or a single
 * record by id.
 */
package app.account.store

import app.account2.ClaimEntity
import app.auth3.SecureRealmProvider
import app.realm.observeObject
import app.realm.observeResults
import io.realm.RealmResults
import io.realm.Sort
import io.reactivex.rxjava3.core.Flowable

class SortedEntryQueries(
    private val realmAccessor: SecureRealmProvider
) {

    /**
     * Sorts by date descending, and id descending breaks ties between records with equal dates.
     */
    fun observeSorted(): Flowable<RealmResults<ClaimEntity>> =
            realmAccessor.flatMapRealm { realm ->
                observeResults(
                        realm.where(ClaimEntity::class.java)
                                .sort(
                                        arrayOf("date", "id"),
                                        arrayOf(Sort.DESCENDING, Sort.DESCENDING)
                                )
                                .findAllAsync()
                )
            }

    fun observeById(id: Long, asyncQuery: Boolean = true): Flowable<ClaimEntity> =
            realmAccessor.flatMapRealm { realm ->
                val query = realm.where(ClaimEntity::class.java)
                        .equalTo("id", id)

                // When asyncQuery is true, the stream follows the managed record. When it is
                // false, the query runs at once and the stream emits a single detached copy with
                // no later updates.
                if (asyncQuery) {
                    observeObject(query.findFirstAsync())
                } else {
                    Flowable.just(realm.copyFromRealm(query.findFirst()))
                }
            }
}
