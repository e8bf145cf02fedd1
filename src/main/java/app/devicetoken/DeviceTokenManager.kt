package app.devicetoken

import app.callback.ActionListener

/**
 * Keeps the push token of this device registered with the server for the signed-in guest: reset
 * (on unlock) registers a token that has not been synced yet, close (on logout) unregisters it.
 */
interface DeviceTokenManager : ActionListener {
    fun updateToken()
}
