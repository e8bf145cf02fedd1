package app.di2

import app.auth3.SecureRealmProvider
import app.claims.ClaimCreator
import app.claims.ClaimDeleter
import app.claims.ClaimStore
import app.claims.ClaimUpdater
import app.claims.LocalClaimDeleter
import jp.ralralia.network.client.RalraliaApi
import s9.a_2

/**
 * ClaimCreator, ClaimDeleter and ClaimUpdater all take a_2<LocalClaimDeleter>. LocalClaimDeleter
 * and ClaimStore both read through SecureRealmProvider.
 */
object StoreModule {

    fun provideStoreRepository(
        ralraliaApi: RalraliaApi,
        storeOperation: a_2<LocalClaimDeleter>
    ): ClaimCreator {
        return ClaimCreator(ralraliaApi, storeOperation)
    }

    fun provideDeleteRepository(
        ralraliaApi: RalraliaApi,
        deleteOperation: a_2<LocalClaimDeleter>
    ): ClaimDeleter {
        return ClaimDeleter(ralraliaApi, deleteOperation)
    }

    /**
     * Despite the name, this returns LocalClaimDeleter, the type the three remote repositories
     * above depend on.
     */
    fun provideRealmStore(
        realmAccessor: SecureRealmProvider
    ): LocalClaimDeleter = LocalClaimDeleter(realmAccessor)

    /**
     * Despite the name, this returns ClaimStore.
     */
    fun provideRealmDeleteStore(
        realmAccessor: SecureRealmProvider
    ): ClaimStore = ClaimStore(realmAccessor)

    fun provideSyncRepository(
        ralraliaApi: RalraliaApi,
        storeOperation: a_2<LocalClaimDeleter>
    ): ClaimUpdater {
        return ClaimUpdater(ralraliaApi, storeOperation)
    }
}
