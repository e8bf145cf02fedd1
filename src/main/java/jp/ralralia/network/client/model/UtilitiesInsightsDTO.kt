package jp.ralralia.network.client.model

import T8.c_2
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
    @c_2("calculated_at")
    val calculatedAt: OffsetDateTime?,
    @c_2("electricity_amount")
    val electricityAmount: Double?,
    @c_2("water_amount")
    val waterAmount: Double?,
    @c_2("gas_amount")
    val gasAmount: Double?
)
