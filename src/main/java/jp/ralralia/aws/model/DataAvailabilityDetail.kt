/*
 * Serializable refresh settings for one availability tier, read from snake_case JSON keys, with a
 * resource id derived from its periodicity.
 */
package jp.ralralia.aws.model

import common.Periodicity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.resources3.ResourceIds

@Serializable
data class DataAvailabilityDetail(
    @SerialName("background_refresh_available")
    val backgroundRefreshAvailable: Boolean,
    @SerialName("refresh_frequency")
    val refreshFrequency: Int,
    @SerialName("refresh_periodicity")
    val refreshPeriodicity: Periodicity
) {

    /**
     * Computed once at construction, and any periodicity other than Managed maps to the daily
     * resource.
     */
    val periodicityResId: Int =
        if (refreshPeriodicity == Periodicity.Managed)
            ResourceIds.periodicityManaged
        else
            ResourceIds.periodicityDaily

}
