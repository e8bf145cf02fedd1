package app.crypto

import android.security.keystore.KeyGenParameterSpec

/**
 * Describes the key store key to generate under an alias.
 */
interface KeySpecGenerator {
    fun createKeyGenParameterSpec(alias: String): KeyGenParameterSpec
}
