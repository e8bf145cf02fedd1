/*
 * Creates the general notification channel with a fixed id, localized name and default importance;
 * constructing it does not register it with the system.
 */
package notifications

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import app.resources3.ResourceIds2

class GeneralNotificationChannel(app: Application) {
    val channel = NotificationChannel(
        "CHANNEL_ID_GENERAL",
        app.getString(ResourceIds2.notification_channel_general_name),
        NotificationManager.IMPORTANCE_DEFAULT
    )

    companion object {
    }
}
