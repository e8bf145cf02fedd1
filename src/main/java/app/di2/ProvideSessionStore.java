/*
 * Supplies the KeyStoreWrapper that SecureStorageModule.createKeyStoreEntryHandler builds from the
 * application, rejecting a null result with NullPointerException.
 */
package app.di2;

import android.app.Application;
import app.crypto.KeyStoreWrapper;

public abstract class ProvideSessionStore implements dagger.internal.Factory {

    public static KeyStoreWrapper provide(Application application) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                SecureStorageModule.INSTANCE.createKeyStoreEntryHandler(application)
        );
    }
}
