/*
 * Opens ChartActivity for a guest holding one manual account with a balance of 5000. It polls the
 * cash flow page's chart until it has bar data and expects 12 bars. It then selects the second tab
 * and polls the net worth chart until it has line data, expecting the line's last point to equal
 * that balance. Both getters are lambdas, so each poll finds the view afresh.
 */
package jp.ralralia.chart

import androidx.test.core.app.ApplicationProvider
import app.intent.IntentFactoryImpl
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.MTApplication
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.ralralia.view.summary.LinkedBank
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StubServer

// The chart screen as the router opens it for a signed-in guest: the cash flow tab draws the server's twelve months;
// switching to the net worth tab draws the total of the guest's balances.
@RunWith(RobolectricTestRunner::class)
class ChartScreenTest {
    @After
    fun tearDown() = StubServer.stop()

    @Test
    fun theCashFlowTabDrawsTheServersMonthsAndTheNetWorthTabItsTotal() {
        val app = ApplicationProvider.getApplicationContext<MTApplication>()
        // The held block creates the manual Wallet account with a balance of 5000, which the net
        // worth line ends on.
        LinkedBank.home(1, held = { LinkedBank.call("/accounts.json", """{"nickname":"Wallet","account_type":"manual","current_balance":5000}""") })
        val activity = Robolectric.buildActivity(ChartActivity::class.java, IntentFactoryImpl().forProfileActivity(app)).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<CashFlowChartFragment>().single()
        val graph = { page.requireView().findViewById<MTCombinedChart>(R.id.graph) }
        // Up to 300 rounds of a 100 ms sleep and an idle, only while the chart has no bar data.
        repeat(300) { if (graph().barData == null) { Thread.sleep(100); SignedInApp.idle() } }
        assertEquals(12, graph().barData.dataSets.first().entryCount)
        activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        // singleOrNull and the safe calls return null until the net worth page and its view exist.
        val netWorth = { activity.supportFragmentManager.fragments.filterIsInstance<NetWorthChartFragment>().singleOrNull()?.view?.findViewById<MTCombinedChart>(R.id.graph) }
        repeat(100) { if (netWorth()?.lineData == null) { Thread.sleep(100); SignedInApp.idle() } }
        // The last entry's y value, which is the latest point on the line.
        assertEquals(5000f, netWorth()!!.lineData.dataSets.first().let { it.getEntryForIndex(it.entryCount - 1).y })
    }
}
