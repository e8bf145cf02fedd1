/*
 * Deletes notifications on the server first and then locally through UploadDeleter. The local
 * delete is subscribed only after the API call emits a value, so a server error ends the chain and
 * local data stays as it was. Both dependencies are Lazy and are fetched with get() inside each
 * call.
 */
package app.fragment

import dagger.Lazy
import io.reactivex.rxjava3.core.Completable
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.NotificationsDeleteInput

class NotificationDeleter(private val ralraliaApi: Lazy<RalraliaApi>, private val notificationOperation: Lazy<UploadDeleter>) {

    /**
     * The local removal is chained after the server delete call for the same id.
     */
    fun deleteNotification(id: Long): Completable {
        return ralraliaApi.get().client.deleteNotification(id)
            .flatMapCompletable {
                notificationOperation.get().deleteById(id)
            }
    }

    fun deleteNotifications(ids: List<Long>): Completable {
        // All ids travel in one request body and are removed locally by one deleteByIds call.
        return ralraliaApi.get().client.deleteNotifications(NotificationsDeleteInput(ids))
            .flatMapCompletable {
                notificationOperation.get().deleteByIds(ids)
            }
    }

}
