package app.realm

import io.realm.RealmModel
import io.realm.RealmQuery

/** The first object the query finds, or the one [create] makes when it finds none. */
object RealmFindOrCreate {
    fun <T : RealmModel> findFirstOrCreate(query: RealmQuery<T>, create: () -> T): T =
        query.findFirst() ?: create()
}
