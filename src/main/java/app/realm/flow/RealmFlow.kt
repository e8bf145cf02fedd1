package app.realm.flow

import app.realm.RealmObjects
import io.realm.RealmResults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow

/**
 * The results now and after every committed transaction of their realm, as a Flow.
 */
fun <T> RealmResults<T>.toFlow(): Flow<RealmResults<T>> = RealmObjects.observeResults(this).asFlow()
