package app.transform

import app.realm.observeResults
import io.realm.RealmQuery
import io.realm.RealmResults
import io.reactivex.rxjava3.core.Flowable

/**
 * Turns a query into its live results: run asynchronously, emitted at once and again after every
 * committed change.
 */
class TransactionTransformer {
    fun <T> transform(query: RealmQuery<T>): Flowable<RealmResults<T>> = observeResults(query.findAllAsync())
}
