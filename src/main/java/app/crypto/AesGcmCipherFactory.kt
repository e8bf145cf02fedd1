package app.crypto

import android.security.keystore.KeyProperties
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

class AesGcmCipherFactory : CipherFactory {
    /**
     * Creates a cipher for encrypting with the key store entry represented by the
     * `secretKey`
     */
    override fun createDecryptCipher(secretKey: Key): Cipher {
        val cipher = Cipher.getInstance(
            "$ENCRYPTION_ALGORITHM/$ENCRYPTION_BLOCK_MODE/$ENCRYPTION_PADDING"
        )
        // No IV is passed here: the provider generates one, which is read back through cipher.iv.
        // Use a new cipher for each encryption, because GCM refuses to reuse a key and IV.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        return cipher
    }

    /**
     * Creates a cipher for decrypting with the key store entry represented by the
     * `secretKey` and the given `encryptionIv`.
     */
    override fun decryptWith(
            secretKey: Key,
            encryptionIv: ByteArray
    ): Cipher {
        val cipher = Cipher.getInstance(
            "$ENCRYPTION_ALGORITHM/$ENCRYPTION_BLOCK_MODE/$ENCRYPTION_PADDING"
        )
        val spec = GCMParameterSpec(GCM_TAG_LEN, encryptionIv)
        cipher.init(
            Cipher.DECRYPT_MODE,
            secretKey,
            spec
        )
        return cipher
    }

    companion object {

        private const val ENCRYPTION_ALGORITHM: String = KeyProperties.KEY_ALGORITHM_AES
        private const val ENCRYPTION_BLOCK_MODE: String = KeyProperties.BLOCK_MODE_GCM
        private const val ENCRYPTION_PADDING: String = KeyProperties.ENCRYPTION_PADDING_NONE
        /**
         * Tag length in bits (16 bytes). It must match the length used at encryption, or
         * decryption fails.
         */
        private const val GCM_TAG_LEN = 128
    }
}
