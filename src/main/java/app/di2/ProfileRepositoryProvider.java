package app.di2;

import app.claims.ClaimDeleter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jp.ralralia.network.client.RalraliaApi;
import javax.inject.Provider;

public abstract class ProfileRepositoryProvider implements Factory {

    public static ClaimDeleter provideProfileRepository(RalraliaApi ralraliaApi, Provider provider){
        // Takes the API and a Provider of the local deleter, which provideDeleteRepository wants.
        return Preconditions.checkNotNullFromProvides(StoreModule.INSTANCE.provideDeleteRepository(ralraliaApi, provider));
    }

}
