package app.di2;

import android.app.Application;
import app.crypto.KeyStoreWrapper;

public abstract class ProvideSessionStore implements E9.b_2 {

    /**
     * Returns the key store entry handler SecureStorageModule creates for application.
     */
    public static KeyStoreWrapper provide(Application application) {
        return E9.e_2.d(
                SecureStorageModule.instance.createKeyStoreEntryHandler(application)
        );
    }
}
