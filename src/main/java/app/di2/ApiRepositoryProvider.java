package app.di2;

import app.claims.ClaimCreator;
import E9.b_2;
import E9.e_2;
import jp.ralralia.network.client.RalraliaApi;
import s9.a_2;

public abstract class ApiRepositoryProvider implements b_2 {

    public static ClaimCreator provideApiRepository(RalraliaApi ralraliaApi, a_2 provider){
        // The RalraliaApi and the a_2 argument go to provideStoreRepository unchanged and in this
        // order.
        return e_2.d(StoreModule.INSTANCE.provideStoreRepository(ralraliaApi, provider));
    }

}
