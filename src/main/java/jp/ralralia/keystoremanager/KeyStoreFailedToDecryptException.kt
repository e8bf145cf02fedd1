package jp.ralralia.keystoremanager

/**
 * Thrown when a value could not be decrypted.
 */
class KeyStoreFailedToDecryptException(error: Throwable) : Exception("Failed to decrypt", error)
