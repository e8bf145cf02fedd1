package jp.ralralia.chart

import androidx.test.core.app.ApplicationProvider
import app.account2.MonthlyCashFlowRecord
import jp.ralralia.vault.realmWith
import jp.ralralia.vault.signedInApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The cash flow page: the server's months stored by the page's chart source, then drawn as bars.
@RunWith(RobolectricTestRunner::class)
class CashFlowChartTest {
    /** The server's months, as the page's chart source stores them. */
    private fun storedMonths(): List<MonthlyCashFlowRecord> {
        val page = CashFlowChartFragment().apply {
            apiClient = signedInApi("charts@example.com")
            realmAccessor = realmWith()
        }
        page.createChartSource().blockingAwait()
        return page.realmAccessor.useRealm { realm -> realm.copyFromRealm(realm.where(MonthlyCashFlowRecord::class.java).findAll()) }!!
    }

    @Test
    fun theServersMonthsAreStoredAndDrawnAsCashInAndOutBars() {
        val stored = storedMonths()
        assertTrue(stored.isNotEmpty())

        val chartView = MTCombinedChart(ApplicationProvider.getApplicationContext(), null)
        CashInOutChart(chartView.context).populateChart(stored.sortedBy { it.timestamp }, "JPY", chartView)
        val bars = chartView.barData.dataSets.map { it as com.github.mikephil.charting.data.BarDataSet }
        assertEquals(2, bars.size)
        assertTrue(bars.first().entryCount >= stored.size)
    }

    @Test
    fun aLaterEmissionWithFewerMonthsDrawsOnlyThoseMonths() {
        val stored = storedMonths().sortedBy { it.timestamp }

        // The page draws every emission through one chart; the second has only the last three months
        // and draws as a fresh chart draws them.
        val chartView = MTCombinedChart(ApplicationProvider.getApplicationContext(), null)
        val chart = CashInOutChart(chartView.context)
        chart.populateChart(stored, "JPY", chartView)
        chart.populateChart(stored.takeLast(3), "JPY", chartView)
        val fresh = MTCombinedChart(chartView.context, null)
        CashInOutChart(fresh.context).populateChart(stored.takeLast(3), "JPY", fresh)
        assertTrue(stored.size > 3)
        assertEquals(fresh.barData.dataSets.first().entryCount, chartView.barData.dataSets.first().entryCount)
    }
}
