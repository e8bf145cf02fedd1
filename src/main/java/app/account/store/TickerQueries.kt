/*
 * Streams an account's positions as detached lists, highest value first and by ascending ticker on
 * ties, with a new list each time the Realm results change.
 */
package app.account.store

import app.account2.PositionEntity
import app.auth3.SecureRealmProvider
import app.realm.RealmObjects
import io.realm.Sort
import io.reactivex.rxjava3.core.Flowable

class TickerQueries(private val realmAccessor: SecureRealmProvider) {
    fun findByAccount(accountId: Long): Flowable<List<PositionEntity>> {
        return realmAccessor.flatMapRealm { realm ->
            val position = realm.where(PositionEntity::class.java)
                .equalTo("account.id", accountId)
            val sortOrder = position.sort(arrayOf("value", "ticker"), arrayOf(Sort.DESCENDING, Sort.ASCENDING))
            val observers = sortOrder.findAllAsync()
            // copyFromRealm yields unmanaged objects that are no longer tied to this Realm
            // instance.
            RealmObjects.observeResults(observers).map { realm.copyFromRealm(it) }
        }
    }
}
