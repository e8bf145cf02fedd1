/*
 * Adapts a RealmManager to the KeypadProvider interface through a private class whose getKeypad
 * passes the stored manager to RealmDataStore.create.
 */
package crypto.keys

import app.crypto.RealmManager
import jp.ralralia.core.legacy.DatabaseHandle
import jp.ralralia.core.legacy.KeypadProvider
import jp.ralralia.core.legacy.RealmDataStore

object LegacyHandlerFactory {

    /**
     * Creates a [KeypadProvider] that builds a [DatabaseHandle] from [secretKeyManager] on each
     * request.
     */
    fun create(secretKeyManager: RealmManager): KeypadProvider = LegacyKeyHandler(secretKeyManager)

    private class LegacyKeyHandler(
        private val secretKeyManager: RealmManager,
    ) : KeypadProvider {

        override fun getKeypad(): DatabaseHandle {
            return RealmDataStore.create(secretKeyManager)
        }
    }
}
