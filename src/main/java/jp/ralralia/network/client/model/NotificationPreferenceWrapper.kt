/*
 * Gson unwraps a single NotificationPreference found under the JSON key notification_preference.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class NotificationPreferenceWrapper(
    @field:SerializedName("notification_preference") val notificationPreference: NotificationPreference
)
