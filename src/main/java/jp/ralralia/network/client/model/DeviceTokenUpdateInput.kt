/*
 * Gson model that writes deviceId under the JSON key "device_id".
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class DeviceTokenUpdateInput(
    @SerializedName("device_id")
    val deviceId: String
)
