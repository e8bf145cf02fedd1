package app.di2;

import app.claims.ClaimDeleter;
import E9.b_2;
import E9.e_2;
import jp.ralralia.network.client.RalraliaApi;
import s9.a_2;

public abstract class ProfileRepositoryProvider implements b_2 {

    public static ClaimDeleter provideProfileRepository(RalraliaApi ralraliaApi, a_2 provider){
        // Takes the same inputs as ApiRepositoryProvider but routes them to
        // provideDeleteRepository.
        return e_2.d(StoreModule.INSTANCE.provideDeleteRepository(ralraliaApi, provider));
    }

}
