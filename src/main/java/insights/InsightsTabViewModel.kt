package insights

import analytics.Analytics
import analytics.AnalyticsEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.budget2.UtilitiesInsightsRepository
import app.config2.SyreRoRepository
import app.resources3.ResourceIds2
import app.utilities.UtilitiesInsightsResult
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
    /**
     * combine waits for one value from each source, so seeding Loading lets state emit once
     * availability is known. Eagerly starts collecting at construction, and InsightsTabState() is
     * the value until the first emission.
     */
    val state: StateFlow<InsightsTabState> = combine(
        accessValidator.availabilityFlow(setOf(SubscriptionLevel.Grow)),
        utilitiesInsightsRepository.state.onStart { emit(UtilitiesInsightsResult.Loading) },
    ) { isGuestGrow, utilitiesInsightsResult ->
        InsightsTabState(
            isGuestGrow = isGuestGrow,
            utilitiesInsight = findLargestInsight(utilitiesInsightsResult)
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, InsightsTabState())

    // Pairs each available amount's label with its change from the baseline and keeps the largest change.
    private fun findLargestInsight(utilitiesInsightsResult: UtilitiesInsightsResult): Pair<Int, Double>? =
        when (utilitiesInsightsResult) {
            is UtilitiesInsightsResult.Loading -> null
            is UtilitiesInsightsResult.Success -> {
                val list = mutableListOf<Pair<Int, Double>>()
                utilitiesInsightsResult.amounts?.twelvemonth?.let {
                    // Additive operators bind tighter than infix `to`, so the pair is (label,
                    // amount minus baseline).
                    list.add(ResourceIds2.twelveMonthLabel to it.toDouble() - utilitiesInsightsResult.baseline.twelvemonth)
                }
                utilitiesInsightsResult.amounts?.eighteenmonth?.let {
                    list.add(ResourceIds2.eighteenMonthLabel to it.toDouble() - utilitiesInsightsResult.baseline.eighteenmonth)
                }
                utilitiesInsightsResult.amounts?.twentyfourmonth?.let {
                    list.add(ResourceIds2.twentyFourMonthLabel to it.toDouble() - utilitiesInsightsResult.baseline.twentyfourmonth)
                }
                // This fires on every combined Success emission, including ones caused only by an
                // availability change. The count is 0 to 3.
                analytics.track(AnalyticsEvent.UtilitiesInsightsDataFetched(list.size))
                // This keeps the most positive change, not the largest magnitude; ties keep the
                // earlier entry, and an empty list gives null. For example, 12-month 120 against
                // baseline 100 (20.0) beats 18-month 90 against 100 (-10.0).
                list.maxByOrNull { it.second }
            }
        }

    /**
     * Running in viewModelScope ties the reset to the view model's lifetime.
     */
    fun refresh() { viewModelScope.launch { utilitiesInsightsRepository.reset() } }
}
