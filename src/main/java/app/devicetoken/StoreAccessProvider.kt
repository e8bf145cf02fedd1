package app.devicetoken

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Access to the platform's token store: deleting the token makes the next fetch give a new one,
 * so a token of a closed session receives nothing more.
 */
class StoreAccessProvider(private val context: Context) {
    fun deleteToken() {
        FirebaseMessaging.getInstance().deleteToken()
    }
}
