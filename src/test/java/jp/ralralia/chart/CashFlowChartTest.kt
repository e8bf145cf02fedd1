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
    @Test
    fun theServersMonthsAreStoredAndDrawnAsCashInAndOutBars() {
        val page = CashFlowChartFragment().apply {
            apiClient = signedInApi("charts@example.com")
            realmAccessor = realmWith()
        }
        page.createChartSource().blockingAwait()
        val stored = page.realmAccessor.useRealm { realm -> realm.copyFromRealm(realm.where(MonthlyCashFlowRecord::class.java).findAll()) }!!
        assertTrue(stored.isNotEmpty())

        val chartView = MTCombinedChart(ApplicationProvider.getApplicationContext(), null)
        CashInOutChart(chartView.context).populateChart(stored.sortedBy { it.timestamp }, "JPY", chartView)
        val bars = chartView.barData.dataSets.map { it as com.github.mikephil.charting.data.BarDataSet }
        assertEquals(2, bars.size)
        assertTrue(bars.first().entryCount >= stored.size)
    }
}
