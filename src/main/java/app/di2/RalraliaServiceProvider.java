/*
 * Supplies a RalraliaService that NetworkModule.INSTANCE creates from a
 * RalraliaApiService.ServiceFactory.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jp.ralralia.network.client.RalraliaApiService;
import jp.ralralia.network.client.RalraliaService;

public abstract class RalraliaServiceProvider implements Factory {
    public static RalraliaService provideRalraliaService(RalraliaApiService.ServiceFactory serviceFactory) {
        // checkNotNullFromProvides rejects a null result with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createRalraliaService(serviceFactory));
    }

}
