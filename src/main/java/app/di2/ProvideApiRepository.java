package app.di2;

import app.callback.Resolver;
import jp.ralralia.network.client.RalraliaApi;

public abstract class ProvideApiRepository implements E9.b_2 {

    /**
     * Returns the resolver AppModule.provideDeviceTokenStore builds from ralraliaApi.
     */
    public static Resolver provide(RalraliaApi ralraliaApi) {
        return E9.e_2.d(
                AppModule.INSTANCE.provideDeviceTokenStore(ralraliaApi)
        );
    }
}
