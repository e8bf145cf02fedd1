package app.di2;

import app.auth3.SecureRealmProvider;
import app.claims.LocalClaimDeleter;
import E9.b_2;
import E9.e_2;

public abstract class CacheRepositoryProvider implements b_2 {

    public static LocalClaimDeleter provideCacheRepository(SecureRealmProvider secureRealmProvider){
        // Built only from the SecureRealmProvider, through provideRealmStore.
        return e_2.d(StoreModule.INSTANCE.provideRealmStore(secureRealmProvider));
    }

}
