package app.di2

import app.auth3.SecureRealmProvider
import app.claims.ClaimCreator
import app.claims.ClaimDeleter
import app.claims.ClaimStore
import app.claims.ClaimUpdater
import app.claims.LocalClaimDeleter
import jp.ralralia.network.client.RalraliaApi
import dagger.Lazy
import javax.inject.Provider

/**
 * ClaimCreator and ClaimUpdater take Lazy<ClaimStore>, ClaimDeleter a Provider<LocalClaimDeleter>.
 * LocalClaimDeleter and ClaimStore both read through SecureRealmProvider.
 */
object StoreModule {

    fun provideStoreRepository(
        ralraliaApi: RalraliaApi,
        storeOperation: Lazy<ClaimStore>
    ): ClaimCreator {
        return ClaimCreator(ralraliaApi, storeOperation)
    }

    fun provideDeleteRepository(
        ralraliaApi: RalraliaApi,
        deleteOperation: Provider<LocalClaimDeleter>
    ): ClaimDeleter {
        return ClaimDeleter(ralraliaApi, deleteOperation)
    }

    /**
     * Despite the name, this returns LocalClaimDeleter, the type ClaimDeleter above depends on.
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
        storeOperation: Lazy<ClaimStore>
    ): ClaimUpdater {
        return ClaimUpdater(ralraliaApi, storeOperation)
    }
}
