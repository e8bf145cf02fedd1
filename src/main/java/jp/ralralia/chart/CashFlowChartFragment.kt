package jp.ralralia.chart

import analytics.AnalyticsEvent
import app.account2.MonthlyCashFlowRecord
import app.enums.GraphType
import app.resources3.ResourceIds
import sa.b_2
import android.os.Bundle
import android.view.View

class CashFlowChartFragment : BaseHiltFragment<CashInOutChart>() {

    override fun createChartSource(): b_2 {
        return apiClient.client.getCashFlow()
            .c0 { response ->
                response.cashFlow
                    .map { record ->
                        MonthlyCashFlowRecord(record)
                    }
            }
            .U { items ->
                realmAccessor.executeTransaction { realm ->
                    realm.N2(MonthlyCashFlowRecord::class.java).t().d()
                    realm.K2(items)
                }
            }
    }

    override fun getPrimaryColor(): Int = ResourceIds.cashFlowPrimary

    override fun getHeaderColor(): Int = ResourceIds.cashFlowHeader

    override fun getCardColor(): Int = ResourceIds.cashFlowCard

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // Built once per view, so every emission below draws through this same instance.
        val dummyView = CashInOutChart(context)

        viewModel.cashFlowData().observe(viewLifecycleOwner) { r ->
            dummyView.populateChart(r.value, r.baseCurrency, binding.graph)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not once per creation.
        analytics.track(AnalyticsEvent.GraphsOpened(GraphType.CashFlow.graph))
    }
}
