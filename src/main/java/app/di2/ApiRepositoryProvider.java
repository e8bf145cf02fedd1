package app.di2;

import app.claims.ClaimCreator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jp.ralralia.network.client.RalraliaApi;
import dagger.Lazy;

public abstract class ApiRepositoryProvider implements Factory {

    public static ClaimCreator provideApiRepository(RalraliaApi ralraliaApi, Lazy provider){
        // The RalraliaApi and the Lazy argument go to provideStoreRepository unchanged and in this
        // order.
        return Preconditions.checkNotNullFromProvides(StoreModule.INSTANCE.provideStoreRepository(ralraliaApi, provider));
    }

}
