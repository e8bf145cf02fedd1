/*
 * Gson writes a list of notification ids, as Longs, under the JSON key notification_ids.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class NotificationsDeleteInput(
    @field:SerializedName("notification_ids") val notificationIds: List<Long>
)
