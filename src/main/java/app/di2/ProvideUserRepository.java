package app.di2;

import app.account.store.TemplateRepository;
import app.auth3.SecureRealmProvider;

public abstract class ProvideUserRepository implements E9.b_2 {

    /**
     * Returns the template repository that RealmQueryModule builds on realmConfigProvider.
     */
    public static TemplateRepository provide(SecureRealmProvider realmConfigProvider) {
        return E9.e_2.d(
                RealmQueryModule.instance.createRealmStore(realmConfigProvider)
        );
    }
}
