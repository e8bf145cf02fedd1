/*
 * Gson reads a list of Notification objects held under the JSON key notifications.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class Notifications(
    @field:SerializedName("notifications") val notifications: List<Notification>
)
