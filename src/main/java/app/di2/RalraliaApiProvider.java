package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jp.ralralia.network.client.RalraliaApi;
import jp.ralralia.network.client.RalraliaService;

public abstract class RalraliaApiProvider implements Factory {

    /**
     * Takes the RalraliaService as its only input and forwards it unchanged.
     */
    public static RalraliaApi provideRalraliaApi(RalraliaService ralraliaService) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createRalraliaApi(ralraliaService));
    }

}
