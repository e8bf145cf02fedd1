/*
 * Supplies a ClaimStore that StoreModule.INSTANCE.provideRealmDeleteStore builds from a
 * SecureRealmProvider.
 */
package app.di2;

import app.auth3.SecureRealmProvider;
import app.claims.ClaimStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SessionRepositoryProvider implements Factory {

    public static ClaimStore provideSessionRepository(SecureRealmProvider secureRealmProvider){
        // A null result throws a NullPointerException rather than being injected.
        return Preconditions.checkNotNullFromProvides(StoreModule.INSTANCE.provideRealmDeleteStore(secureRealmProvider));
    }

}
