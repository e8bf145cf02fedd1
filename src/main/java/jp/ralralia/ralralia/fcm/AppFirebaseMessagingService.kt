/*
 * Receives Firebase Cloud Messaging callbacks: each incoming message is logged with its sender and
 * notification fields, then passed to the injected MessageHandler, and each new registration token
 * is written to SyncTokenStore. Both paths wrap their injected dependency in a catch of Throwable,
 * so a failure is logged instead of escaping the service callback.
 */
package jp.ralralia.ralralia.fcm

import app.logging.Logger2
import app.prefs.SyncTokenStore
import com.google.firebase.messaging.RemoteMessage
import fcm.injection.BaseFcmService
import fcm.injection.MessageHandler
import javax.inject.Inject

class AppFirebaseMessagingService : BaseFcmService() {
    @Inject lateinit var messageHandler: MessageHandler
    @Inject lateinit var tokenStore: SyncTokenStore

    /**
     * Logging comes first, so the message's notification fields are recorded even when handling
     * later throws.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        Logger2.debug(
            """Remote Message:
        |From          : ${message.from ?: "No Form"}
        |Title         : ${message.notification?.title ?: "null"}
        |body          : ${message.notification?.body ?: "null"}
        |clickAction   : ${message.notification?.clickAction ?: "null"}
        |color         : ${message.notification?.color ?: "null"}
        |icon          : ${message.notification?.icon ?: "null"}
        """.trimMargin()
        )

        try {
            messageHandler.handleMessage(message)
        } catch (e: Throwable) {
            Logger2.error(
                e,
                """Failed to handle remote message
            |Remote Message:
            |Title         : ${message.notification?.title ?: "null"}
            |clickAction   : ${message.notification?.clickAction ?: "null"}
            |color         : ${message.notification?.color ?: "null"}
            |icon          : ${message.notification?.icon ?: "null"}
            """.trimMargin()
            )
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger2.debug("Firebase onNewToken: token\n%s", token)

        try {
            // Storing the token is the only step after logging; if the store throws, the token is
            // logged but not kept.
            tokenStore.currentToken = token
        } catch (e: Throwable) {
            Logger2.error(e, "Failed to update deviceTokenManager with new token")
        }
    }
}
