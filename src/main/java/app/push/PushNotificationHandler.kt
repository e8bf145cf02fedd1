/*
 * handleMessage keeps no state between messages. Each call either hands the data map to the
 * Intercom client and stops, or posts at most one notification whose tap intent comes from the
 * NavigationIntentFactory.
 */
package app.push

import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import androidx.core.app.NotificationCompat
import app.config2.NavigationIntentFactory
import com.google.firebase.messaging.RemoteMessage
import fcm.injection.MessageHandler
import io.intercom.android.sdk.push.IntercomPushClient
import notifications.GeneralNotificationChannel

/**
 * Intercom's messages go to Intercom; any other message with a title is shown on the general
 * channel and opens the app's notifications route when tapped.
 */
class PushNotificationHandler(
    private val application: Application,
    private val intercomPushClient: IntercomPushClient,
    private val channels: GeneralNotificationChannel,
    private val router: NavigationIntentFactory,
) : MessageHandler {

    override fun handleMessage(message: RemoteMessage) {
        if (intercomPushClient.isIntercomPush(message.data)) {
            intercomPushClient.handlePush(application, message.data)
            return
        }
        // The notification payload's title wins over the data map's. With neither, the message is
        // dropped, even a data-only one that carries a body.
        val title = message.notification?.title ?: message.data["title"] ?: return
        val manager = application.getSystemService(NotificationManager::class.java)
        // On Android 8 and later a channel must exist before notify; creating an existing channel
        // id again does not duplicate it.
        manager.createNotificationChannel(channels.channel)
        // Request code 0 with FLAG_UPDATE_CURRENT makes these notifications share one
        // PendingIntent while the intents are equal. FLAG_IMMUTABLE gives the mutability Android
        // 12 requires.
        val intent = PendingIntent.getActivity(
            application,
            0,
            router.forNotificationsActivity(application),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val notification = NotificationCompat.Builder(application, channels.channel.id)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(title)
            .setContentText(message.notification?.body ?: message.data["body"])
            .setContentIntent(intent)
            .setAutoCancel(true)
            .build()
        // A repeated message id replaces its earlier notification. A null id hashes to 0, so
        // id-less messages replace one another.
        manager.notify(message.messageId.hashCode(), notification)
    }
}
