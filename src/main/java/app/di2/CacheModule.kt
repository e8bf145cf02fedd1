package app.di2

import app.account.ClaimExporter
import app.account.store.GuestQueries
import app.cache.CacheFileSource
import jp.ralralia.network.client.RalraliaApi
import s9.a_2

object CacheModule {

    /**
     * Both stores are passed as a_2 wrappers, while ralraliaApi is passed directly.
     */
    fun provideFileCache(
        ralraliaApi: RalraliaApi,
        fileCache: a_2<CacheFileSource>,
        guestQuery: a_2<GuestQueries>
    ): ClaimExporter = ClaimExporter(ralraliaApi, fileCache, guestQuery)

}
