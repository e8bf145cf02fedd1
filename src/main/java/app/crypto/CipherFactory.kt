package app.crypto

import java.security.Key
import javax.crypto.Cipher

/**
 * Makes the ciphers that [ValueCipher] encrypts and decrypts with. Despite its name,
 * createDecryptCipher gives a cipher in encrypt mode; an empty IV is passed when the key needs
 * none.
 */
interface CipherFactory {
    fun createDecryptCipher(secretKey: Key): Cipher

    fun decryptWith(secretKey: Key, encryptionIv: ByteArray = ByteArray(0)): Cipher
}
