package app.devicetoken

import app.prefs.SyncTokenStore
import dagger.Lazy
import timber.log.Timber

class DeviceTokenManagerImpl(
    private val tokenProvider: DeviceTokenProvider,
    private val storeAccess: StoreAccessProvider,
    private val repository: Lazy<DeviceTokenRepository>,
    private val tokenStore: Lazy<SyncTokenStore>,
) : DeviceTokenManager {

    override fun onOpen() = updateToken()

    override fun onReset() = updateToken()

    /**
     * Registers the current token unless it is the one already synced. With no current token, the
     * platform is asked for one first.
     */
    override fun updateToken() {
        val store = tokenStore.get()
        if (!store.hasCurrentToken()) {
            tokenProvider.fetchToken().addOnSuccessListener { token ->
                store.currentToken = token
                register(store)
            }
        } else if (!store.isSynced()) {
            register(store)
        }
    }

    private fun register(store: SyncTokenStore) {
        val token = store.currentToken
        repository.get().register(token).subscribe(
            { store.syncedToken = token },
            { Timber.e(it, "Failed to register the device token") },
        )
    }

    /**
     * Unregisters the synced token from the server and drops the platform's token and the stored
     * one, so the next session fetches and registers a new one.
     */
    override fun onClose() {
        val store = tokenStore.get()
        if (store.hasCurrentToken() && store.isSynced()) {
            repository.get().unregister(store.currentToken).onErrorComplete().subscribe()
        }
        store.resetSyncedToken()
        store.resetCurrentToken()
        try {
            storeAccess.deleteToken()
        } catch (e: Exception) {
            Timber.e(e, "Failed to delete the device token")
        }
    }
}
