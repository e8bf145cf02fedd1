package app.fragment

import app.account2.NotificationRecord
import app.auth3.SecureRealmProvider
import cb.b
import sa.b_2

class UploadDeleter(private val realmAccessor: SecureRealmProvider) {

    fun deleteById(id: Long): b_2 {
        return deleteByIds(listOf(id))
    }

    /**
     * Deletes every NotificationRecord whose id is in ids, in one Realm call.
     */
    fun deleteByIds(ids: List<Long>): b_2 {
        return realmAccessor.mapRealmSingle { realm ->
            realm.C2 {
                it.where(NotificationRecord::class.java).b("id", ids.toTypedArray()).t().d()
            }
        }.u()
    }

}
