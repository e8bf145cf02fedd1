/*
 * Supplies a TemplateRepository that RealmQueryModule.createRealmStore builds from a
 * SecureRealmProvider, with null results turned into a NullPointerException.
 */
package app.di2;

import app.account.store.TemplateRepository;
import app.auth3.SecureRealmProvider;

public abstract class ProvideUserRepository implements dagger.internal.Factory {

    public static TemplateRepository provide(SecureRealmProvider realmConfigProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                RealmQueryModule.INSTANCE.createRealmStore(realmConfigProvider)
        );
    }
}
