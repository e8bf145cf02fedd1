package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

/**
 * Utilities insights DTO.
 *
 * @property calculatedAt calculation timestamp
 * @property electricityAmount [Double] Electricity amount
 * @property waterAmount [Double] Water amount
 * @property gasAmount [Double] Gas amount
 */
data class UtilitiesInsightsDTO(
    @SerializedName("calculated_at")
    val calculatedAt: OffsetDateTime?,
    @SerializedName("electricity_amount")
    val electricityAmount: Double?,
    @SerializedName("water_amount")
    val waterAmount: Double?,
    @SerializedName("gas_amount")
    val gasAmount: Double?
)
