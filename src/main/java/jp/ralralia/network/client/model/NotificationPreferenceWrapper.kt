package jp.ralralia.network.client.model

import json.JsonFieldName

/**
 * A single preference arrives nested under "notification_preference", not at top level.
 */
data class NotificationPreferenceWrapper(
    @field:JsonFieldName("notification_preference") val notificationPreference: NotificationPreference
)
