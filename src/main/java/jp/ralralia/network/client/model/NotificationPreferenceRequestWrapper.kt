package jp.ralralia.network.client.model

import json.JsonFieldName

/**
 * Nests the request under the "notification_preference" key of the JSON object.
 */
data class NotificationPreferenceRequestWrapper(
    @field:JsonFieldName("notification_preference") val request: NotificationPreferenceRequest
)
