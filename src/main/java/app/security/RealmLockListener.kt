package app.security

import app.crypto.RealmManager

/**
 * Locks the encrypted store when the tracker locks the app: once the app has stayed in the
 * background for the policy's delay, or when it comes back past it. The store's key is dropped, so
 * only the passcode on the lock screen loads it again.
 */
class RealmLockListener(private val secretKeyManager: RealmManager) : ForegroundTracking.Listener {
    override fun onInitialize() = secretKeyManager.lock()

    override fun onBackground() = secretKeyManager.lock()

    // Coming back opens nothing: the lock screen asks for the passcode.
    override fun onForeground() = Unit
}
