package jp.ralralia.chart

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.enums.GraphType
import app.resources3.ResourceIds

class SpendingChartFragment : BaseHiltFragmentAlt<SpendingBarChart>() {

    private val viewModel by viewModels<jp.ralralia.chart.SpendingChartViewModel>()

    override fun getPrimaryColor() = ResourceIds.spending_primary

    override fun getCardColor() = ResourceIds.spending_card

    override fun getHeaderColor() = ResourceIds.spending_header

    override fun createChartSource(): sa.b_2 {
        return sa.b_2.g()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the screen logs the event again.
        analytics.track(AnalyticsEvent.GraphsOpened(GraphType.Spending.graph))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new chart object is built every time the view is created, so its bars never carry over
        // from an earlier view.
        val chart = jp.ralralia.chart.SpendingBarChart(requireContext())
        // Observing with the view's lifecycle drops this observer when the view is destroyed, so
        // it never renders into a dead binding.
        viewModel.chartData.observe(viewLifecycleOwner) { data ->
            chart.render(data.data, data.baseCurrency,
                chartBinding.graph, data.decimals)
        }
    }
}
