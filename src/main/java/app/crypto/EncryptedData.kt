/*
 * Holds a cipher text together with its secret key and IV text.
 */
package app.crypto

import javax.crypto.SecretKey

class EncryptedData(
    val cipherText: String,
    val secretKey: SecretKey,
    val encryptionIvText: String,
)
