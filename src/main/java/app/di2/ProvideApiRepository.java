/*
 * Dagger factory holding one static provider for a Resolver; the API client is its only input, and
 * a null module result raises a NullPointerException.
 */
package app.di2;

import app.callback.Resolver;
import jp.ralralia.network.client.RalraliaApi;

public abstract class ProvideApiRepository implements dagger.internal.Factory {

    /**
     * Returns the resolver AppModule.provideDeviceTokenStore builds from ralraliaApi.
     */
    public static Resolver provide(RalraliaApi ralraliaApi) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                AppModule.INSTANCE.provideDeviceTokenStore(ralraliaApi)
        );
    }
}
