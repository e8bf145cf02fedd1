/*
 * Text forms of the ciphertext and IV that ValueCipher.encrypt returns.
 */
package app.crypto

data class EncryptionResult(val data: String, val encryptionIv: String)
