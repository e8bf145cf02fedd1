/*
 * Deletes NotificationRecord rows by id inside one Realm write transaction and returns the outcome
 * as a Completable.
 */
package app.fragment

import app.account2.NotificationRecord
import app.auth3.SecureRealmProvider
import io.reactivex.rxjava3.core.Completable

class UploadDeleter(private val realmAccessor: SecureRealmProvider) {

    fun deleteById(id: Long): Completable {
        // A single id is wrapped in a list and handled by the same path as many ids.
        return deleteByIds(listOf(id))
    }

    fun deleteByIds(ids: List<Long>): Completable {
        return realmAccessor.mapRealmSingle { realm ->
            realm.executeTransaction {
                // Matches rows whose id is any of the given ids. Ids with no row delete nothing.
                it.where(NotificationRecord::class.java).`in`("id", ids.toTypedArray()).findAll().deleteAllFromRealm()
            }
        }.ignoreElement()
    }

}
