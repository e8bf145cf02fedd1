/*
 * Keeps byte arrays and strings encrypted under a key store secret key, fetched by alias through
 * KeyStoreWrapper. Each id has two string entries in the given SharedPreferences: the ciphertext
 * under the id and its IV under a derived name. Writes encrypt through ValueCipher and commit both
 * entries in one edit. Reads fetch the key and both entries and pass them to ValueCipher to
 * decrypt. The string methods wrap the byte methods using UTF-8.
 */
package app.crypto

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import java.nio.charset.Charset
import jp.ralralia.keystoremanager.KeyStoreFailedToDecryptException
import jp.ralralia.keystoremanager.KeyStoreFailedToEncryptException

/**
 * Provides a way to store and retrieve encrypted [ByteArray] and [String] from key store
 */
class EncryptedStore constructor(
    private val alias: String,
    private val keyStoreEntryHandler: KeyStoreWrapper,
    private val cipher: ValueCipher,
    private val store: SharedPreferences
) {

    /**
     * Clear all previously stored data
     */
    fun clear2(): Boolean =
        store
            .edit()
            .clear()
            .commit()

    /**
     * @return `true` if there is data available for the [id]
     */
    fun contains(
        id: String
    ): Boolean =
        store
            .contains(
                id
            )

    /**
     * Returns null when the key, the IV or the ciphertext is missing; a decryption failure comes
     * back from ValueCipher as KeyStoreFailedToDecryptException. Empty ids are not rejected here.
     */
    @Throws(KeyStoreFailedToDecryptException::class)
    fun getBytes2(id: String): ByteArray? {
        val protectionKey = keyStoreEntryHandler.getSecretKey(alias) ?: return null
        val iv = store.getString(
            id.ivKey(),
            null
        ) ?: return null
        val encryptedData = store.getString(
            id,
            null
        ) ?: return null
        return cipher.decrypt(
            EncryptedData(
                cipherText = encryptedData,
                secretKey = protectionKey,
                encryptionIvText = iv
            )
        )
    }

    /**
     * An empty id throws EmptyIdException and a missing key returns false without writing;
     * otherwise the result is the success flag from commit.
     */
    @Throws(KeyStoreFailedToEncryptException::class)
    fun putBytes(
        id: String,
        value: ByteArray
    ): Boolean =
        if (
            id
                .isNotEmpty()
        )
            keyStoreEntryHandler
                .getSecretKey(
                    alias
                )
                ?.let { protectionKey ->
                    val (encryptedData, iv) = cipher.encrypt(value, protectionKey)
                    // Both entries go into one synchronous commit, so the ciphertext and its IV
                    // are written together.
                    store
                        .edit()
                        .putString(
                            id,
                            encryptedData
                        )
                        .putString(
                            id
                                .ivKey(),
                            iv
                        )
                        .commit()
                }
                ?: false
        else
            throw EmptyIdException(
                "ids can't be empty strings"
            )

    @Throws(KeyStoreFailedToDecryptException::class)
    fun getString(
        id: String
    ): String? =
        getBytes2(id)
            ?.let { bytes ->
                String(bytes, Charset.forName("UTF-8"))
            }

    /**
     * Encodes as UTF-8, matching the decoding in getString.
     */
    @Throws(KeyStoreFailedToEncryptException::class)
    fun putString2(
        id: String,
        value: String
    ): Boolean =
        putBytes(
            id,
            value
                .toByteArray(
                    charset = Charsets
                        .UTF_8
                )
        )

    companion object {
        // Opens the plain preferences file named for this store; the entries are encrypted by this
        // class, not by the file.
        fun openStore(app: Application): SharedPreferences =
            app
                .getSharedPreferences(
                    "encrypted_store_pref",
                    Context.MODE_PRIVATE
                )

    }

    private fun String.ivKey(): String {
        // For id "token", the IV is stored under "token_encryption_iv".
        return "${this}_encryption_iv"
    }
}
