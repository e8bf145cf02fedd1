package insights

import analytics.Analytics
import analytics.AnalyticsEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.budget2.UtilitiesInsightsRepository
import app.config2.SyreRoRepository
import jp.ralralia.ralralia.R
import jp.ralralia.database.model.support.SubscriptionLevel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class InsightsTabViewModel(
    accessValidator: SyreRoRepository,
    private val analytics: Analytics,
    private val utilitiesInsightsRepository: UtilitiesInsightsRepository
) : ViewModel() {
    private var lastTrackedResult: InsightsState? = null

    /**
     * combine waits for one value from each source, so seeding Empty lets state emit once
     * availability is known. Eagerly starts collecting at construction, and InsightsTabState() is
     * the value until the first emission.
     */
    val state: StateFlow<InsightsTabState> = combine(
        accessValidator.availabilityFlow(setOf(SubscriptionLevel.Grow)),
        utilitiesInsightsRepository.state.onStart { emit(InsightsState.Empty) },
    ) { isGuestGrow, utilitiesInsightsResult ->
        InsightsTabState(
            isGuestGrow = isGuestGrow,
            utilitiesInsight = findLargestInsight(utilitiesInsightsResult)
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, InsightsTabState())

    // Pairs each utility the guest has an amount for with its change from the average and keeps the
    // largest change.
    private fun findLargestInsight(utilitiesInsightsResult: InsightsState): Pair<Int, Double>? =
        when (utilitiesInsightsResult) {
            is InsightsState.Empty -> null
            is InsightsState.Loaded -> {
                val list = mutableListOf<Pair<Int, Double>>()
                val averages = utilitiesInsightsResult.averages
                utilitiesInsightsResult.guest?.electricity?.let {
                    // Additive operators bind tighter than infix `to`, so the pair is (label,
                    // amount minus average).
                    list.add(R.string.utilities_insights_electricity to it - averages.electricity)
                }
                utilitiesInsightsResult.guest?.gas?.let {
                    list.add(R.string.utilities_insights_gas to it - averages.gas)
                }
                utilitiesInsightsResult.guest?.water?.let {
                    list.add(R.string.utilities_insights_water to it - averages.water)
                }
                // This fires once per newly emitted Loaded result, not again when only the
                // availability changes. The count is 0 to 3.
                if (utilitiesInsightsResult !== lastTrackedResult) {
                    lastTrackedResult = utilitiesInsightsResult
                    analytics.track(AnalyticsEvent.UtilitiesInsightsDataFetched(list.size))
                }
                // This keeps the most positive change, not the largest magnitude; ties keep the
                // earlier entry, and an empty list gives null. For example, electricity 120 against
                // an average of 100 (20.0) beats gas 90 against 100 (-10.0).
                list.maxByOrNull { it.second }
            }
        }

    /**
     * Running in viewModelScope ties the reset to the view model's lifetime.
     */
    fun refresh() { viewModelScope.launch { utilitiesInsightsRepository.reset() } }
}
