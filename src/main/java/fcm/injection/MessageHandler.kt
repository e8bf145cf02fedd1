package fcm.injection

import com.google.firebase.messaging.RemoteMessage

/**
 * Handles a push message that AppFirebaseMessagingService received.
 */
interface MessageHandler {
    fun handleMessage(message: RemoteMessage)
}
