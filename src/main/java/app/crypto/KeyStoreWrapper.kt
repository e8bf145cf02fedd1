/*
 * Wraps a KeyStore so callers can create, list, look up and delete entries by alias, with most
 * KeyStore failures logged and turned into null or false. The store is loaded once when the
 * wrapper is built, and every later call relies on that. Key creation is handed to the injected
 * generator after a duplicate-alias check.
 */
package app.crypto

import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.UnrecoverableEntryException

import javax.crypto.SecretKey

import jp.ralralia.keystoremanager.DuplicateAliasFound

import logging.Logger

class KeyStoreWrapper(
    private val keyStore: KeyStore,
    private val keyGenerator: AesKeyGenerator,
) {
    /**
     * A load with a null parameter initializes the store; KeyStore methods throw KeyStoreException
     * on a store that was never loaded.
     */
    init {
        keyStore.load(null)
    }

    fun createAlias(alias: String) {
        // This calls keyStore directly rather than containsAlias, so a KeyStoreException here
        // reaches the caller instead of reading as absent.
        if (keyStore.containsAlias(alias)) {
            throw DuplicateAliasFound(alias)
        }

        keyGenerator.generateKey2(alias)
    }

    fun listAliases(): List<String>? {
        return try {
            val aliases = keyStore.aliases()
            return aliases.toList()
        } catch (e: KeyStoreException) {
            // Null signals failure, which is distinct from an empty list when the store holds no
            // aliases.
            null
        }
    }

    fun deleteAlias(alias: String): Boolean {
        return try {
            // A missing alias returns false without calling deleteEntry.
            if (!containsAlias(alias)) {
                return false
            }
            keyStore.deleteEntry(alias)
            true
        } catch (e: KeyStoreException) {
            Logger.warn(e, "deleteEntry for %s failed.", alias)
            false
        }
    }

    fun getPrivateKey(alias: String): PrivateKey? {
        if (alias.isEmpty()) {
            return null
        }

        try {
            val entry = keyStore.getKey(alias, null)
            // as? yields null when the alias is absent or holds a key that is not a PrivateKey,
            // such as a SecretKey.
            return entry as? PrivateKey
        } catch (e: Exception) {
            // The three listed types are logged as known and turned into null; any other exception
            // is logged and rethrown.
            when (e) {
                is KeyStoreException, is NoSuchAlgorithmException, is UnrecoverableEntryException -> {
                    Logger.warn(e, "[Known] GetEntry for %s failed.", alias)
                    return null
                }
            }
            Logger.warn(e, "[Unknown] getPrivateKey for %s failed.", alias)
            throw e
        }
    }

    fun getPublicKey(alias: String): PublicKey? {
        if (alias.isEmpty()) {
            return null
        }

        return try {
            // The result is null when the alias has no certificate.
            keyStore.getCertificate(alias)?.publicKey
        } catch (e: KeyStoreException) {
            Logger.warn(e, "Failed to find Certificate for $alias")
            return null
        }
    }

    /**
     * Unlike the other getters, an empty alias is passed to the store, and only KeyStoreException
     * is caught.
     */
    fun getSecretKey(alias: String): SecretKey? {
        return try {
            keyStore.getKey(alias, null) as? SecretKey
        } catch (e: KeyStoreException) {
            Logger.warn(e, "Failed to find SecretKey for $alias")
            null
        }
    }

    fun containsAlias(alias: String): Boolean {
        return try {
            keyStore.containsAlias(alias)
        } catch (e: KeyStoreException) {
            // A failed lookup reads as absent, so deleteAlias then returns false.
            Logger.warn(e, "AliasExists for $alias failed.")
            false
        }
    }

    /**
     * Unlike deleteAlias, this deletes without a presence check and reports no result.
     */
    fun removeEntry(alias: String) {
        try {
            keyStore.deleteEntry(alias)
        } catch (e: KeyStoreException) {
            Logger.warn(e, "Removing $alias from KeyStore Failed.")
        }
    }
}
