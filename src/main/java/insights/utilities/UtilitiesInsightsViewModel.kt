/*
 * Builds the utilities insights screen state by combining the repository's fetch state with the
 * stored feedback flag. An empty fetch maps to the beta notice; a loaded fetch becomes three cards
 * for gas, electricity and water, each comparing the guest's amount with the average when both
 * exist. refresh only asks the repository to fetch again, and any result can reach state only
 * through the same combined flow. markAsSeen writes the feedback flag that hides the feedback
 * prompt.
 */
package insights.utilities

import analytics.Analytics
import analytics.AnalyticsEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.budget2.UtilitiesInsightsRepository
import app.util.ext.toDate
import insights.InsightsState as FetchState
import app.prefs.InsightsFeedbackStore
import app.resources3.R
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * analytics is a plain constructor parameter, not a property; it is reachable only because the
 * combine lambda below captures it during initialization.
 */
class UtilitiesInsightsViewModel(
    analytics: Analytics,
    private val preferences: InsightsFeedbackStore,
    private val repository: UtilitiesInsightsRepository,
) : ViewModel() {

    /**
     * Must be declared before state: with eager sharing, the combine block can start before
     * construction finishes, and a later initializer would then overwrite whatever the block
     * stored here.
     */
    private var lastTrackedFetchState: FetchState? = null

    /**
     * The block re-runs whenever either flow emits, so a change to feedbackSent rebuilds the cards;
     * the analytics event is tracked only for a newly emitted fetch state.
     */
    val state: StateFlow<UtilitiesInsightsState> = combine(
        repository.state,
        preferences.feedbackSentFlow,
    ) { fetchState, feedbackSent ->
        when (fetchState) {
            // No insights on the server: the beta notice stands in for the cards.
            FetchState.Empty -> UtilitiesInsightsState.Beta

            is FetchState.Loaded -> {
                // Gas, electricity and water are built alike; a missing guest or guest value
                // leaves both guestAmount and differencePercentage null for that card.
                val insights = listOf(
                    UtilitiesInsightsCardData(
                        titleId = R.string.utilities_insights_gas,
                        averageAmount = fetchState.averages.gas,
                        guestAmount = fetchState.guest?.gas,
                        differencePercentage = fetchState.guest?.gas?.let {
                            calculateDifferencePercentage(it, fetchState.averages.gas)
                        },
                        categoryIconId = R.drawable.ic_utilities_gas
                    ),
                    UtilitiesInsightsCardData(
                        titleId = R.string.utilities_insights_electricity,
                        averageAmount = fetchState.averages.electricity,
                        guestAmount = fetchState.guest?.electricity,
                        differencePercentage = fetchState.guest?.electricity?.let {
                            calculateDifferencePercentage(it, fetchState.averages.electricity)
                        },
                        categoryIconId = R.drawable.ic_utilities_electricity
                    ),
                    UtilitiesInsightsCardData(
                        titleId = R.string.utilities_insights_water,
                        averageAmount = fetchState.averages.water,
                        guestAmount = fetchState.guest?.water,
                        differencePercentage = fetchState.guest?.water?.let {
                            calculateDifferencePercentage(it, fetchState.averages.water)
                        },
                        categoryIconId = R.drawable.ic_utilities_water
                    )
                )
                // Ranges from 0 to 3: a guest with gas and water figures but no electricity gives
                // 2.
                val availableGuestData = insights.count { it.guestAmount != null }
                // Reference comparison: an equal but newly created fetch state still counts as new
                // and is tracked again.
                if (fetchState !== lastTrackedFetchState) {
                    lastTrackedFetchState = fetchState
                    analytics.track(AnalyticsEvent.UtilitiesInsightsDataFetched(availableGuestData))
                }

                UtilitiesInsightsState.Loaded(
                    UtilitiesInsights(
                        insights = insights,
                        lastUpdate = fetchState.calculatedAt?.toDate(),
                        showFeedback = !feedbackSent,
                        showSurveyInvitation = false
                    )
                )
            }
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = UtilitiesInsightsState.Idle
    )

    /**
     * Only the stored flag changes here; the cards update if feedbackSentFlow emits the new value,
     * which sets showFeedback to false.
     */
    fun markAsSeen() {
        preferences.setFeedbackSent(true)
    }

    /**
     * Nothing is returned here; new results reach state only through repository.state.
     */
    fun refresh() {
        // Launched in viewModelScope, so a fetch still running is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            repository.fetch()
        }
    }

    /**
     * The guest's amount against the average as a fraction of the average: 120 against 100 gives
     * 0.2, 80 against 100 gives -0.2 (the gauge's needle turns by it). No average, no comparison.
     */
    private fun calculateDifferencePercentage(guestAmount: Double, averageAmount: Double): Float? =
        if (averageAmount == 0.0) null else ((guestAmount - averageAmount) / averageAmount).toFloat()
}
