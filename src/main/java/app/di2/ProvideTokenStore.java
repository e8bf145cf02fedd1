/*
 * Supplies a TokenStore from AppModule.provideScreenRouter, given a TokenStoreConfig; the result
 * passes Dagger's provides null check.
 */
package app.di2;

import app.security.TokenStore;
import app.security.TokenStoreConfig;

public abstract class ProvideTokenStore implements dagger.internal.Factory {

    public static TokenStore provide(TokenStoreConfig baseUrlProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                AppModule.INSTANCE.provideScreenRouter(baseUrlProvider)
        );
    }
}
