package app.di2;

import E9.b_2;
import E9.e_2;
import jp.ralralia.network.client.RalraliaApiService;
import jp.ralralia.network.client.RalraliaService;

public abstract class RalraliaServiceProvider implements b_2 {
    /**
     * Depends only on the ServiceFactory, which must be resolvable before this provider runs.
     */
    public static RalraliaService provideRalraliaService(RalraliaApiService.ServiceFactory serviceFactory) {
        return e_2.d(NetworkModule.instance.createRalraliaService(serviceFactory));
    }

}
