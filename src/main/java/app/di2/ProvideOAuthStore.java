package app.di2;

import app.auth3.RealmConfigAccessor;
import jp.ralralia.network.storage.OAuthStore;

public abstract class ProvideOAuthStore implements E9.b_2 {

    /**
     * Returns the OAuth store NetworkModule builds from realmConfigProvider.
     */
    public static OAuthStore provide(RealmConfigAccessor realmConfigProvider) {
        return E9.e_2.d(
                NetworkModule.instance.createOAuthStore(realmConfigProvider)
        );
    }
}
