package app.di2

import app.account.ClaimExporter
import app.account.store.GuestQueries
import app.cache.CacheFileSource
import jp.ralralia.network.client.RalraliaApi
import dagger.Lazy

object CacheModule {

    /**
     * Both stores are passed as Lazy wrappers, while ralraliaApi is passed directly.
     */
    fun provideFileCache(
        ralraliaApi: RalraliaApi,
        fileCache: Lazy<CacheFileSource>,
        guestQuery: Lazy<GuestQueries>
    ): ClaimExporter = ClaimExporter(ralraliaApi, fileCache, guestQuery)

}
