/*
 * Fetches monthly cash flow from the API, replaces every stored MonthlyCashFlowRecord with the
 * fresh set, and draws what the view model emits into the fragment's graph through a
 * CashInOutChart; each resume also logs that the cash flow graph was opened.
 */
package jp.ralralia.chart

import analytics.AnalyticsEvent
import app.account2.MonthlyCashFlowRecord
import app.enums.GraphType
import app.resources3.ResourceIds
import io.reactivex.rxjava3.core.Completable
import android.os.Bundle
import android.view.View

internal class CashFlowChartFragment : BaseHiltFragment<CashInOutChart>() {

    /**
     * Old rows are deleted and new ones inserted in the same transaction block, so the stored set
     * ends up matching the latest response; the Completable completes once that write finishes.
     */
    override fun createChartSource(): Completable {
        return apiClient.client.getCashFlow()
            .map { response ->
                response.cashFlow
                    .map { record ->
                        MonthlyCashFlowRecord(record)
                    }
            }
            .flatMapCompletable { items ->
                realmAccessor.runInTransactionAsync { realm ->
                    realm.where(MonthlyCashFlowRecord::class.java).findAll().deleteAllFromRealm()
                    realm.insertOrUpdate(items)
                }
            }
    }

    override fun getPrimaryColor(): Int = ResourceIds.cashFlowPrimary

    override fun getHeaderColor(): Int = ResourceIds.cashFlowHeader

    override fun getCardColor(): Int = ResourceIds.cashFlowCard

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // Made once per view; every emission reuses it to fill binding.graph.
        val dummyView = CashInOutChart(context)

        viewModel.getTransactionsData().observe(viewLifecycleOwner) { r ->
            dummyView.populateChart(r.value, r.baseCurrency, binding.graph)
        }
    }

    override fun onResume() {
        super.onResume()
        analytics.track(AnalyticsEvent.GraphsOpened(GraphType.CashFlow.graph))
    }
}
