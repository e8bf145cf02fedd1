/*
 * Sends the device token to the server as Completables that emit nothing and only complete or
 * fail. Each is subscribed on the given scheduler, and register closes every response it receives.
 */
package app.devicetoken

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.DeviceTokenUpdateInput

class DeviceTokenRepositoryImpl(
    private val scheduler: Scheduler,
    private val api: RalraliaApi,
) : DeviceTokenRepository {

    override fun register(token: String): Completable =
        api.client.registerDeviceToken(DeviceTokenUpdateInput(token)).doOnNext { it.close() }.ignoreElements().subscribeOn(scheduler)

    override fun unregister(token: String): Completable =
        api.client.unregisterDeviceToken(DeviceTokenUpdateInput(token)).ignoreElements().subscribeOn(scheduler)
}
