package jp.ralralia.network.client.model

import json.JsonFieldName

/**
 * The list arrives under the plural "notification_preferences" key, unlike the single wrapper.
 */
data class NotificationPreferences(
    @field:JsonFieldName("notification_preferences")
    val notificationPreferences: List<NotificationPreference>
)
