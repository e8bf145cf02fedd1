/*
 * Gson reads the list of NotificationPreference objects held under the JSON key
 * notification_preferences.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class NotificationPreferences(
    @field:SerializedName("notification_preferences")
    val notificationPreferences: List<NotificationPreference>
)
