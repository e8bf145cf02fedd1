package app.di2;

import E9.b_2;
import E9.e_2;
import jp.ralralia.network.client.RalraliaApi;
import jp.ralralia.network.client.RalraliaService;

public abstract class RalraliaApiProvider implements b_2 {

    /**
     * Takes the RalraliaService as its only input and forwards it unchanged.
     */
    public static RalraliaApi provideRalraliaApi(RalraliaService ralraliaService) {
        return e_2.d(NetworkModule.instance.createRalraliaApi(ralraliaService));
    }

}
