package app.devicetoken

import io.reactivex.rxjava3.core.Completable

/**
 * The server calls for a device token (PUT / DELETE guests/device_token.json).
 */
interface DeviceTokenRepository {
    fun register(token: String): Completable

    fun unregister(token: String): Completable
}
