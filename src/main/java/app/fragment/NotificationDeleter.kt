package app.fragment

import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.NotificationsDeleteInput

class NotificationDeleter(private val ralraliaApi: s9.a_2<RalraliaApi>, private val notificationOperation: s9.a_2<UploadDeleter>) {

    /**
     * The local removal is chained through U onto the server delete call for the same id.
     */
    fun deleteNotification(id: Long): sa.b_2 {
        return ralraliaApi.get().client.deleteNotification(id)
            .U {
                notificationOperation.get().deleteById(id)
            }
    }

    /**
     * The same id list goes to the server and to the local batch removal.
     */
    fun deleteNotifications(ids: List<Long>): sa.b_2 {
        return ralraliaApi.get().client.deleteNotifications(NotificationsDeleteInput(ids))
            .U {
                notificationOperation.get().deleteByIds(ids)
            }
    }

}
