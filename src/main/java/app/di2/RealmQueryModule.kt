package app.di2

import app.account.store.TemplateRepository
import app.auth3.SecureRealmProvider

/**
 * Creates Realm query stores (local database queries).
 */
internal object RealmQueryModule {

    /**
     * Queries go through the caller's realmAccessor. No Realm is opened here.
     */
    fun createRealmStore(realmAccessor: SecureRealmProvider): TemplateRepository {
        return TemplateRepository(realmAccessor)
    }
}
