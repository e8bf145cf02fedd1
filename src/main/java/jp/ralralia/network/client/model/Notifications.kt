package jp.ralralia.network.client.model

import json.JsonFieldName

/**
 * Unwraps the list held under the "notifications" key of the JSON object.
 */
data class Notifications(
    @field:JsonFieldName("notifications") val notifications: List<Notification>
)
