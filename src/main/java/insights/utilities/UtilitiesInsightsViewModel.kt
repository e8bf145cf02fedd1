package insights.utilities

import analytics.Analytics
import analytics.AnalyticsEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.budget2.UtilitiesInsightsRepository
import app.budget2.model.FetchState
import app.util.ext.toDate
import app.prefs.InsightsFeedbackStore
import app.resources3.R
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class UtilitiesInsightsViewModel(
    analytics: Analytics,
    private val preferences: InsightsFeedbackStore,
    private val repository: UtilitiesInsightsRepository,
) : ViewModel() {

    /**
     * The block re-runs whenever either flow emits, so a change to feedbackSent rebuilds the cards
     * and tracks the analytics event again.
     */
    val state: StateFlow<UtilitiesInsightsState> = combine(
        repository.getState(),
        preferences.feedbackSentFlow,
    ) { fetchState, feedbackSent ->
        when (fetchState) {
            FetchState.Loading -> UtilitiesInsightsState.Loading

            is FetchState.Data -> {
                // Cards are always gas, electricity, water in that order. A null guest field
                // leaves that card without a guest amount or difference.
                val insights = listOf(
                    UtilitiesInsightsCardData(
                        titleId = R.string.utilities_insights_gas,
                        averageAmount = fetchState.stats.gas,
                        guestAmount = fetchState.guest?.gas,
                        differencePercentage = fetchState.guest?.gas?.let {
                            // The guest value is passed first and the average second.
                            calculateDifferencePercentage(it, fetchState.stats.gas)
                        },
                        categoryIconId = R.drawable.ic_utilities_gas
                    ),
                    UtilitiesInsightsCardData(
                        titleId = R.string.utilities_insights_electricity,
                        averageAmount = fetchState.stats.electricity,
                        guestAmount = fetchState.guest?.electricity,
                        differencePercentage = fetchState.guest?.electricity?.let {
                            calculateDifferencePercentage(it, fetchState.stats.electricity)
                        },
                        categoryIconId = R.drawable.ic_utilities_electricity
                    ),
                    UtilitiesInsightsCardData(
                        titleId = R.string.utilities_insights_water,
                        averageAmount = fetchState.stats.water,
                        guestAmount = fetchState.guest?.water,
                        differencePercentage = fetchState.guest?.water?.let {
                            calculateDifferencePercentage(it, fetchState.stats.water)
                        },
                        categoryIconId = R.drawable.ic_utilities_water
                    )
                )
                // Counts from 0 to 3, one for each category with guest data.
                val availableGuestData = insights.count { it.guestAmount != null }
                analytics.track(AnalyticsEvent.UtilitiesInsightsDataFetched(availableGuestData))

                UtilitiesInsightsState.Success(
                    insightsState = InsightsState(
                        insights = insights,
                        selectedMonth = fetchState.time?.toDate(),
                        shouldShowGuestFeedback = !feedbackSent,
                        tutorialStarted = false
                    )
                )
            }
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = UtilitiesInsightsState.Idle
    )

    fun markAsSeen() {
        preferences.setFeedbackSent(true)
    }

    /**
     * Nothing is returned here; new results reach state only through repository.getState().
     */
    fun refresh() {
        viewModelScope.launch {
            repository.fetch()
        }
    }
}
