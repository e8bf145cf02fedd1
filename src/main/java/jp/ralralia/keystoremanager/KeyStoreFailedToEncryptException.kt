package jp.ralralia.keystoremanager

/**
 * The value could not be encrypted.
 */
class KeyStoreFailedToEncryptException(error: Throwable) : Exception("Failed to encrypt", error)
