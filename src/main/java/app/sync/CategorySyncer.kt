/*
 * Keeps the local CategoryEntity rows in Realm matched to the server's category list.
 * syncCategories first runs an optional seeding step from a bundled JSON asset, then runs the
 * remote sync, and records the locale only after both succeed. Both steps are lazy properties, so
 * each Completable is built once per instance and reused by later calls. Each step upserts rows by
 * id with findOrCreate followed by fillFromCategory, and the remote step also deletes local rows
 * whose ids the server no longer returns.
 */
package app.sync

import android.app.Application
import android.content.res.Resources
import app.account2.CategoryEntity
import app.auth3.SecureRealmProvider
import app.prefs.LastSyncStore
import app.query.whereIn
import app.realm.findOrCreate
import app.resources.R
import dagger.Lazy
import io.reactivex.rxjava3.core.Completable
import timber.log.Timber
import jp.ralralia.core.legacy.GsonHolder
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.Categories

class CategorySyncer(
    private val application: Application,
    ralraliaApi: Lazy<RalraliaApi>,
    private val syncPreferences: LastSyncStore,
    private val realmAccessor: SecureRealmProvider
) {

    private val resources: Resources get() = application.resources

    // Seeds the local categories from the JSON asset bundled with the app.
    val preloadCompletable by lazy {
        // The asset name comes from a localized string resource, so the file read follows the
        // app's current resource locale; the read and parse run on the thread that first touches
        // this property, not at subscription.
        val categories = application.assets.open(resources.getString(R.string.xml_localized_category_filename)).reader().use {
            GsonHolder.getGson().fromJson(it, Categories::class.java)
        }
        val remoteCategories = categories.categories
        realmAccessor.runInTransactionAsync { realm ->
            remoteCategories.forEach { remoteCategory ->
                realm.where(CategoryEntity::class.java)
                    .equalTo("id", remoteCategory.id)
                    .findOrCreate { realm.createObject(CategoryEntity::class.java, remoteCategory.id) }
                    .fillFromCategory(remoteCategory)
            }
            Timber.v("Loaded preloaded ${remoteCategories.size} categories.")
        }
    }

    /**
     * The Lazy API is resolved only when this property is first accessed, which happens inside
     * syncCategories.
     */
    private val remoteSyncCompletable by lazy {
        ralraliaApi.get()
            .client
            .getCategories()
            .map { it.categories }
            .flatMapCompletable { remoteCategories ->
                realmAccessor.runInTransactionAsync { realm ->
                    val localCategoryIds = realm.where(CategoryEntity::class.java).findAll().map(CategoryEntity::getId)
                    val updatedCategoryIds = remoteCategories.map { it.id }
                    // Example: local ids [1, 2, 3] and remote ids [2, 3, 4] give outdated [1]; id
                    // 4 is created by the upsert loop below.
                    val outdatedCategoryIds = localCategoryIds - updatedCategoryIds.toSet()
                    // The delete query is skipped entirely when every local id is still on the
                    // server.
                    if (outdatedCategoryIds.isNotEmpty()) {
                        realm.where(CategoryEntity::class.java)
                            .whereIn("id", outdatedCategoryIds.toTypedArray())
                            .findAll()
                            .deleteAllFromRealm()
                        Timber.v("Removed outdated ${outdatedCategoryIds.size} categories.")
                    }

                    // Upserting runs after the deletion, so every id in the remote list ends with
                    // a row holding the server's data.
                    remoteCategories.forEach { remoteCategory ->
                        realm.where(CategoryEntity::class.java)
                            .equalTo("id", remoteCategory.id)
                            .findOrCreate { realm.createObject(CategoryEntity::class.java, remoteCategory.id) }
                            .fillFromCategory(remoteCategory)
                    }
                    Timber.v("Finished updating ${remoteCategories.size} categories.")
                }
            }
    }

    fun syncCategories(currentLocale: String): Completable {
        // The bundled categories are only loaded again when the locale changed since the last sync.
        val preloadOrComplete = when (currentLocale) {
            // A matching stored locale means the seeding step is skipped and only the remote sync
            // runs.
            syncPreferences.getLastSyncCategoryLocale() -> Completable.complete()
            else -> preloadCompletable
        }

        return preloadOrComplete
            .andThen(remoteSyncCompletable)
            .doOnSubscribe { Timber.v("Started syncing categories...") }
            .doOnComplete {
                Timber.v("Finished syncing categories successfully.")
                // The locale is saved only after both steps complete; if either fails, it is not
                // saved, and the next call with the same locale seeds from the asset again.
                syncPreferences.setLastSyncCategoryLocale(currentLocale)
            }
            .doOnError { e -> Timber.w(e, "Failed syncing categories.") }
    }
}
