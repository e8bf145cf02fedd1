/*
 * Supplies a ClaimUpdater that StoreModule.INSTANCE.provideSyncRepository builds from the API and
 * a raw dagger.Lazy.
 */
package app.di2;

import app.claims.ClaimUpdater;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jp.ralralia.network.client.RalraliaApi;
import dagger.Lazy;

public abstract class SettingsRepositoryProvider implements Factory {

    public static ClaimUpdater provideSettingsRepository(RalraliaApi ralraliaApi, Lazy provider){
        // The Lazy is forwarded unresolved; a null result throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(StoreModule.INSTANCE.provideSyncRepository(ralraliaApi, provider));
    }

}
