package insights.utilities

/**
 * What the utilities insights screen shows: nothing before the first fetch, the spinner, the beta
 * notice when the server has no insights, or the cards.
 */
sealed interface UtilitiesInsightsState {
    data object Idle : UtilitiesInsightsState

    data object Loading : UtilitiesInsightsState

    data object Beta : UtilitiesInsightsState

    data class Loaded(val data: UtilitiesInsights) : UtilitiesInsightsState
}
