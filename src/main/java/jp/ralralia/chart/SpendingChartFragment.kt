/*
 * Shows the spending chart inside the shared chart fragment. Once the view exists, it creates one
 * SpendingBarChart and renders it into the binding's graph view each time the view model publishes
 * data, passing only the CategorySpendingRecord items. The data comes from the view model, so
 * createChartSource has nothing to load.
 */
package jp.ralralia.chart

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.account2.CategorySpendingRecord
import app.enums.GraphType
import app.resources3.ResourceIds

internal class SpendingChartFragment : BaseHiltFragmentAlt<SpendingBarChart>() {

    private val spendingViewModel by viewModels<jp.ralralia.chart.SpendingChartViewModel>()

    override fun getPrimaryColor() = ResourceIds.spending_primary

    override fun getCardColor() = ResourceIds.spending_card

    override fun getHeaderColor() = ResourceIds.spending_header

    override fun createChartSource(): io.reactivex.rxjava3.core.Completable {
        return io.reactivex.rxjava3.core.Completable.complete()
    }

    override fun onResume() {
        super.onResume()
        // This is tracked on every resume, not only on the first open.
        analytics.track(AnalyticsEvent.GraphsOpened(GraphType.Spending.graph))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val chart = jp.ralralia.chart.SpendingBarChart(requireContext())
        // Observing with viewLifecycleOwner ties updates to the view, so they stop when the view
        // is destroyed.
        spendingViewModel.chartData.observe(viewLifecycleOwner) { data ->
            chart.render(data.data.filterIsInstance<CategorySpendingRecord>(), data.baseCurrency,
                binding.graph, data.decimals)
        }
    }
}
