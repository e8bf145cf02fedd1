/*
 * Exposes CategoryEntity queries as RxJava Observables, each built inside
 * realmAccessor.flatMapRealm with the Realm it supplies and turned into an Observable at the end.
 * Most methods emit detached copies made with copyFromRealm or RealmObjects.unmanagedCopy, so the
 * results can be held outside that Realm. getUncategorized and getById return managed objects
 * unless unmanaged is true. A parentId of 0 marks a root category, and the other categories point
 * at their root through parentId.
 */
package app.account.store

import app.account2.CategoryEntity
import app.auth3.SecureRealmProvider
import app.query.whereIn
import jp.ralralia.database.NoObjectFoundException
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import app.realm.RealmObjects

class RealmEventRepository(private val realmAccessor: SecureRealmProvider) {

    companion object

    /**
     * Re-emits whenever the observed category results change. Roots (parentId 0) are paired with
     * their direct children sorted by name, and the units are sorted by the root's entityKey. Only
     * root ids are looked up in childrenMap, so a child whose parent is not a root is left out.
     * For example, roots A (id 1) and B (id 2) and child C (parentId 1) give [A with [C], B with
     * []].
     */
    fun getAllGrouped(): Observable<List<CategoryUnit>> {
        return realmAccessor.flatMapRealm {
            val query = it.where(CategoryEntity::class.java).findAll()
            RealmObjects.observeResults(query)
                .map { categories ->
                    val copied = it.copyFromRealm(categories)
                    copied
                        .groupBy { category -> category.parentId }
                        .filter { entry -> entry.key > 0 }
                        .let { childrenMap ->
                            copied
                                .filter { category ->
                                    category.parentId == 0L
                                }
                                .map { parent ->
                                    CategoryUnit(
                                        parent,
                                        children = childrenMap[parent.id]?.sortedWith { c1, c2 ->
                                            compareValues(c1.name, c2.name)
                                        } ?: emptyList<CategoryEntity>()
                                    )
                                }
                        }
                        .sortedWith { c1, c2 ->
                            compareValues(c1.parent.entityKey, c2.parent.entityKey)
                        }
                }
        }.toObservable()
    }

    /**
     * Emits only the first loaded match for entityKey "uncategorized". When unmanaged is true, the
     * match is detached through RealmObjects.unmanagedCopy using this Realm.
     */
    fun getUncategorized(unmanaged: Boolean): Observable<CategoryEntity> {
        return realmAccessor.flatMapRealm {
            val query = it.where(CategoryEntity::class.java)
                .equalTo("entityKey", "uncategorized")
                .findFirstAsync()
            RealmObjects.observeObject(query)
                .take(1)
                .map { entity ->
                    if (unmanaged)
                        RealmObjects.unmanagedCopy(entity, it)
                    else
                        entity
                }
        }.toObservable()
    }

    /**
     * Unlike getUncategorized there is no take(1), so each emission of the observed object yields
     * a fresh detached copy.
     */
    fun getUnmanagedById(id: Long): Observable<CategoryEntity> {
        return realmAccessor.flatMapRealm {
            val query = it.where(CategoryEntity::class.java)
                .equalTo("id", id)
                .findFirstAsync()
            RealmObjects.observeObject(query)
                .map { entity -> it.copyFromRealm(entity) }
        }.toObservable()
    }

    /**
     * The lookup is synchronous at subscription. The emitter never completes, so take(1) ends the
     * stream after the single object. The default returns the managed object.
     */
    fun getById(id: Long, unmanaged: Boolean = false): Observable<CategoryEntity> {
        return realmAccessor.flatMapRealm {
            Observable.create<CategoryEntity> { emitter ->
                val category = it.where(CategoryEntity::class.java)
                    .equalTo("id", id)
                    .findFirst()
                if (category != null) {
                    emitter.onNext(category)
                } else {
                    // No row with this id fails the stream instead of leaving it silent.
                    emitter.onError(NoObjectFoundException())
                }
            }.take(1)
                .toFlowable(BackpressureStrategy.LATEST)
                .map { entity ->
                    if (unmanaged) {
                        RealmObjects.unmanagedCopy(entity, it)
                    } else {
                        entity
                    }
                }
        }.toObservable()
    }

    /**
     * The IntArray ids are boxed for whereIn, and each emission of the result set is copied out of
     * Realm.
     */
    fun getByIds(ids: IntArray): Observable<List<CategoryEntity>> {
        return realmAccessor.flatMapRealm {
            val query = it.where(CategoryEntity::class.java).whereIn("id", ids.toTypedArray())
                .findAll()
            RealmObjects.observeResults(query)
                .map { list -> it.copyFromRealm(list) }
        }.toObservable()
    }

    /**
     * Only roots, ordered by entityKey, are emitted, and each emission is a detached copy.
     */
    fun getRootEntries(): Observable<List<CategoryEntity>> {
        return realmAccessor.flatMapRealm {
            val query = it.where(CategoryEntity::class.java)
                .equalTo("parentId", 0L)
                .sort("entityKey")
                .findAllAsync()
            RealmObjects.observeResults(query)
                .map { list -> it.copyFromRealm(list) }
        }.toObservable()
    }
}
