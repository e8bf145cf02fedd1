package app.di2

import android.app.Application
import app.crypto.AesGcmCipherFactory
import app.crypto.AesKeyGenerator
import app.crypto.AndroidBase64Converter
import app.crypto.DefaultKeySpecGenerator
import app.crypto.EncryptedStore
import app.crypto.KeyStoreWrapper
import app.crypto.ValueCipher
import java.security.KeyStore

/**
 * Creates the encrypted store together with its key store handler and cipher.
 */
internal object SecureStorageModule {

    /**
     * Pairs the store with the handler and cipher made below. The key alias passed here is
     * fixed and not read from app.
     */
    fun createEncryptedStore(app: Application, keyStoreEntryHandler: KeyStoreWrapper, secureCipher: ValueCipher): EncryptedStore {
        return EncryptedStore(
            alias = "jp.ralralia.app.main",
            keyStoreEntryHandler = keyStoreEntryHandler,
            cipher = secureCipher,
            store = EncryptedStore.openStore(app)
        )
    }

    fun createKeyStoreEntryHandler(app: Application): KeyStoreWrapper {
        // getInstance does not load the key store. load(null) must run before any entry is read.
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        val keySpecGenerator = DefaultKeySpecGenerator(app)
        val keyGenerator = AesKeyGenerator(keySpecGenerator)
        return KeyStoreWrapper(keyStore, keyGenerator)
    }

    /**
     * Each call makes a new cipher factory and Base64 converter, so nothing is shared between
     * callers.
     */
    fun createSecureCipher(): ValueCipher {
        val cipherFactory = AesGcmCipherFactory()
        return ValueCipher(cipherFactory, AndroidBase64Converter())
    }
}
