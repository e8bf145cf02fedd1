package app.crypto

import android.security.keystore.KeyProperties

import java.security.Key

import javax.crypto.Cipher

/**
 * RSA Cipher Factory which uses the RSA/ECB/PKCS1Padding algorithm.
 */
class RsaCipherFactory : CipherFactory {
    /**
     * Creates a Cipher in encryption mode.
     */
    override fun createDecryptCipher(secretKey: Key): Cipher {
        // The key must suit RSA, or init throws InvalidKeyException.
        return Cipher.getInstance(ALGORITHM).apply { init(Cipher.ENCRYPT_MODE, secretKey) }
    }

    /**
     * Creates a Cipher in decryption mode.
     */
    override fun decryptWith(secretKey: Key, encryptionIv: ByteArray): Cipher {
        return Cipher.getInstance(ALGORITHM).apply {
            init(
                Cipher.DECRYPT_MODE,
                secretKey
            )
        }
    }

    companion object {
        /**
         * PKCS1 padding caps plaintext at key size minus 11 bytes, so a 2048-bit key takes at most
         * 245 bytes.
         */
        private val ALGORITHM = KeyProperties.KEY_ALGORITHM_RSA + "/" +
            KeyProperties.BLOCK_MODE_ECB + "/" +
            KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1
    }
}
