package app.di2;

import app.crypto.ValueCipher;

public abstract class ProvideConfigStore implements E9.b_2 {

    /**
     * Returns the secure cipher from SecureStorageModule; it takes no dependencies.
     */
    public static ValueCipher provide() {
        return E9.e_2.d(
                SecureStorageModule.instance.createSecureCipher()
        );
    }
}
