package insights

import java.time.OffsetDateTime

/**
 * The utilities insights that UtilitiesInsightsRepository last fetched: nothing, or the averages
 * with the guest's own amounts when the server has them.
 */
sealed interface InsightsState {
    data object Empty : InsightsState

    data class Loaded(
        val calculatedAt: OffsetDateTime?,
        val averages: UtilitiesAverages,
        val guest: GuestUtilities?,
    ) : InsightsState
}

/** The average monthly electricity, gas and water amounts. */
data class UtilitiesAverages(val electricity: Double, val gas: Double, val water: Double)

/** The guest's own monthly amounts; an amount the server doesn't have stays null. */
data class GuestUtilities(val electricity: Double?, val gas: Double?, val water: Double?)
