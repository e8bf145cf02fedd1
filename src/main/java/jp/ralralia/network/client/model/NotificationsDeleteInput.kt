package jp.ralralia.network.client.model

import json.JsonFieldName

/**
 * Several notifications can be deleted together; their ids go under "notification_ids".
 */
data class NotificationsDeleteInput(
    @field:JsonFieldName("notification_ids") val notificationIds: List<Long>
)
