/*
 * Wraps a NotificationPreferenceRequest under the JSON key notification_preference for Gson.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class NotificationPreferenceRequestWrapper(
    @field:SerializedName("notification_preference") val request: NotificationPreferenceRequest
)
