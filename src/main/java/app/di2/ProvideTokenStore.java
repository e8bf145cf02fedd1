package app.di2;

import app.security.TokenStore;
import app.security.TokenStoreConfig;

public abstract class ProvideTokenStore implements E9.b_2 {

    /**
     * Returns the token store AppModule.provideScreenRouter builds from baseUrlProvider.
     */
    public static TokenStore provide(TokenStoreConfig baseUrlProvider) {
        return E9.e_2.d(
                AppModule.INSTANCE.provideScreenRouter(baseUrlProvider)
        );
    }
}
