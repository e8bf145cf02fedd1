/*
 * Supplies a LocalClaimDeleter for injection from a SecureRealmProvider.
 */
package app.di2;

import app.auth3.SecureRealmProvider;
import app.claims.LocalClaimDeleter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CacheRepositoryProvider implements Factory {

    public static LocalClaimDeleter provideCacheRepository(SecureRealmProvider secureRealmProvider){
        // Delegates to StoreModule.INSTANCE.provideRealmStore; a null result throws a
        // NullPointerException rather than being injected.
        return Preconditions.checkNotNullFromProvides(StoreModule.INSTANCE.provideRealmStore(secureRealmProvider));
    }

}
