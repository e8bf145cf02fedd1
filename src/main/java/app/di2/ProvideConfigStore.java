/*
 * Supplies the ValueCipher from SecureStorageModule.createSecureCipher, which takes no inputs; a
 * null result throws NullPointerException.
 */
package app.di2;

import app.crypto.ValueCipher;

public abstract class ProvideConfigStore implements dagger.internal.Factory {

    public static ValueCipher provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                SecureStorageModule.INSTANCE.createSecureCipher()
        );
    }
}
