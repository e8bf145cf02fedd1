package app.di2;

import app.auth3.SecureRealmProvider;
import app.claims.ClaimStore;
import E9.b_2;
import E9.e_2;

public abstract class SessionRepositoryProvider implements b_2 {

    public static ClaimStore provideSessionRepository(SecureRealmProvider secureRealmProvider){
        // Takes the same single input as CacheRepositoryProvider but calls
        // provideRealmDeleteStore.
        return e_2.d(StoreModule.INSTANCE.provideRealmDeleteStore(secureRealmProvider));
    }

}
