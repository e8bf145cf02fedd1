/*
 * Encrypts and decrypts byte arrays with key store keys. It converts ciphertext and IV between
 * bytes and text through the injected TextCipher and takes initialised Cipher objects from
 * CipherFactory. Exceptions inside the cipher steps are logged and rethrown as the key store
 * encrypt or decrypt exception.
 */
package app.crypto

import java.io.ByteArrayInputStream
import java.security.PrivateKey
import javax.crypto.CipherInputStream
import javax.crypto.SecretKey
import jp.ralralia.keystoremanager.KeyStoreFailedToDecryptException
import jp.ralralia.keystoremanager.KeyStoreFailedToEncryptException
import logging.Logger2

class ValueCipher(
    private val cipherFactory: CipherFactory,
    private val base64: TextCipher
) {

    @Throws(KeyStoreFailedToDecryptException::class)
    fun decrypt(request: EncryptedData): ByteArray {
        // The text-to-bytes conversion runs before the try, so an error from malformed input
        // escapes unwrapped.
        val encryptedBytes = base64.encrypt(request.cipherText)
        val ivBytes = base64.encrypt(request.encryptionIvText)
        try {
            // With AesGcmCipherFactory, doFinal also checks the GCM tag, so a wrong key, a wrong
            // IV or altered ciphertext throws here and is wrapped.
            return cipherFactory.decryptWith(request.secretKey, ivBytes).doFinal(encryptedBytes)
        } catch (e: Exception) {
            Logger2.error(e, "Decrypt failed.")
            throw KeyStoreFailedToDecryptException(e)
        }
    }

    @Throws(KeyStoreFailedToDecryptException::class)
    fun decryptWithPrivateKey(
        cipherText: String,
        privateKey: PrivateKey
    ): ByteArray {
        try {
            val encryptedBytes = base64.encrypt(
                cipherText
            )
            val cipher = cipherFactory.decryptWith(privateKey)
            val cipherInputStream = CipherInputStream(
                ByteArrayInputStream(encryptedBytes),
                cipher
            )
            val values: MutableList<Byte?> = ArrayList()
            var nextByte: Int
            // read returns 0 to 255 for each byte and -1 at the end, so the loop copies every
            // decrypted byte into the list one at a time.
            while (cipherInputStream.read().also { nextByte = it } != -1) {
                values.add((nextByte and 0xFF).toByte())
            }
            val bytes = ByteArray(values.size)
            for (i in bytes.indices) {
                bytes[i] = values[i]!!
            }
            return bytes
        } catch (e: Exception) {
            Logger2.error(e, "Decrypt failed.")
            throw KeyStoreFailedToDecryptException(e)
        }
    }

    @Throws(KeyStoreFailedToEncryptException::class)
    fun encrypt(
        bytes: ByteArray,
        secretKey: SecretKey
    ): EncryptionResult {
        try {
            val cipher = cipherFactory.createDecryptCipher(secretKey)
            // The IV is read after the factory has initialised the cipher, which chooses the IV
            // itself when none is given.
            val iv = cipher.iv
            val encryptedData = cipher.doFinal(bytes)
            val data = base64.decrypt(encryptedData)
            val encryptionIv = base64.decrypt(iv)
            return EncryptionResult(
                data,
                encryptionIv
            )
        } catch (e: Exception) {
            Logger2.error(e, "Encrypt failed.")
            throw KeyStoreFailedToEncryptException(e)
        }
    }
}
