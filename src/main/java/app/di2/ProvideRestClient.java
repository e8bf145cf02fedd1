/*
 * Supplies the EncryptedStore that SecureStorageModule.createEncryptedStore builds from the
 * application, a KeyStoreWrapper and a ValueCipher, passed in that order; the latter two are the
 * types ProvideSessionStore and ProvideConfigStore return.
 */
package app.di2;

import android.app.Application;
import app.crypto.EncryptedStore;
import app.crypto.KeyStoreWrapper;
import app.crypto.ValueCipher;

public abstract class ProvideRestClient implements dagger.internal.Factory {

    public static EncryptedStore provide(
            Application application,
            KeyStoreWrapper keyStore,
            ValueCipher encrypter
    ) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                SecureStorageModule.INSTANCE.createEncryptedStore(
                        application, keyStore, encrypter
                )
        );
    }
}
