/*
 * Holds a notification preference for Gson, with each field tied to a snake_case JSON key.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

/**
 * The enabled flag and both thresholds are strings, and the thresholds may be null.
 */
data class NotificationPreferenceRequest(
    @field:SerializedName("channels") val channels: List<NotificationPreferenceChannel>,
    @field:SerializedName("enabled") val enabled: String,
    @field:SerializedName("threshold_amount") val thresholdAmount: String?,
    @field:SerializedName("threshold_percentage") val thresholdPercentage: String?
)
