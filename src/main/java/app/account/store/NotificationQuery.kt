/*
 * Turns Realm queries on notification records into Flowables through the secure realm provider,
 * with each emission copied out of the realm as a plain list.
 */
package app.account.store

import app.account2.NotificationRecord
import app.auth3.SecureRealmProvider
import app.realm.RealmObjects
import io.reactivex.rxjava3.core.Flowable
import io.realm.Sort

/** The stored notifications, again on every change: newest first for the list, all of them for delete-all. */
class NotificationQuery(private val realmAccessor: SecureRealmProvider) {

    /**
     * findAllAsync runs the query off the calling thread, and copyFromRealm makes unmanaged
     * copies, so each emitted list stays readable after the realm is closed or on another thread.
     */
    fun findNotifications(): Flowable<List<NotificationRecord>> =
        realmAccessor.flatMapRealm { realm ->
            realm.where(NotificationRecord::class.java)
                .sort("displayDate", Sort.DESCENDING)
                .findAllAsync()
                .let { results -> RealmObjects.observeResults(results).map<List<NotificationRecord>> { realm.copyFromRealm(it) } }
        }

    /**
     * The same query without a sort, so the order is whatever the realm returns.
     */
    fun findAll(): Flowable<List<NotificationRecord>> =
        realmAccessor.flatMapRealm { realm ->
            realm.where(NotificationRecord::class.java)
                .findAllAsync()
                .let { results -> RealmObjects.observeResults(results).map<List<NotificationRecord>> { realm.copyFromRealm(it) } }
        }
}
