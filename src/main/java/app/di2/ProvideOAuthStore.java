/*
 * Supplies the OAuthStore that NetworkModule.createOAuthStore builds from a RealmConfigAccessor;
 * Dagger's check turns a null result into a NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.auth3.RealmConfigAccessor;
import jp.ralralia.network.storage.OAuthStore;

public abstract class ProvideOAuthStore implements Factory {

    public static OAuthStore provide(RealmConfigAccessor realmConfigProvider) {
        return Preconditions.checkNotNullFromProvides(
                NetworkModule.INSTANCE.createOAuthStore(realmConfigProvider)
        );
    }
}
