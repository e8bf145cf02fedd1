package app.di2;

import app.claims.ClaimUpdater;
import E9.b_2;
import E9.e_2;
import jp.ralralia.network.client.RalraliaApi;
import s9.a_2;

public abstract class SettingsRepositoryProvider implements b_2 {

    public static ClaimUpdater provideSettingsRepository(RalraliaApi ralraliaApi, a_2 provider){
        // Takes the same inputs as ApiRepositoryProvider but routes them to provideSyncRepository.
        return e_2.d(StoreModule.INSTANCE.provideSyncRepository(ralraliaApi, provider));
    }

}
