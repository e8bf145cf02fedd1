package jp.ralralia.network.client.model

import json.JsonFieldName

/**
 * Enabled and threshold values are strings, not numbers; either threshold may be null.
 */
data class NotificationPreferenceRequest(
    @field:JsonFieldName("channels") val channels: List<NotificationPreferenceChannel>,
    @field:JsonFieldName("enabled") val enabled: String,
    @field:JsonFieldName("threshold_amount") val thresholdAmount: String?,
    @field:JsonFieldName("threshold_percentage") val thresholdPercentage: String?
)
