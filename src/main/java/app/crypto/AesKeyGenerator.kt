/*
 * Creates an AES key inside the Android key store under the given alias, using the parameter spec
 * that the injected KeySpecGenerator builds for that alias.
 */
package app.crypto

import android.security.keystore.KeyProperties
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class AesKeyGenerator(private val keySpecGenerator: KeySpecGenerator) {
    /**
     * Generate a SecretKey in the Android key store with the specified `alias`
     */
    fun generateKey2(alias: String): SecretKey {
        val aesKeyGenerator =
            KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)
        // The spec carries the alias, so the alias is not passed anywhere else.
        aesKeyGenerator.init(keySpecGenerator.createKeyGenParameterSpec(alias))
        return aesKeyGenerator.generateKey()
    }

    companion object {

        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
    }
}
