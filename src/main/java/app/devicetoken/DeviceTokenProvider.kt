package app.devicetoken

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

/**
 * The platform's push token for this app installation (Firebase Cloud Messaging).
 */
class DeviceTokenProvider(private val context: Context) {
    fun fetchToken(): Task<String> = FirebaseMessaging.getInstance().token
}
