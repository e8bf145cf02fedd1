package jp.ralralia.chart

import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.intent.IntentFactoryImpl
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.MTApplication
import jp.ralralia.ralralia.common.SignedInApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StubServer

// The chart screen as the router opens it for a signed-in guest: the cash flow tab draws the server's twelve months.
@RunWith(RobolectricTestRunner::class)
class ChartScreenTest {
    @After
    fun tearDown() = StubServer.stop()

    @Test
    fun theCashFlowTabDrawsTheServersMonths() {
        val app = ApplicationProvider.getApplicationContext<MTApplication>()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        SignedInApp.signUp("chart@example.com")
        val activity = Robolectric.buildActivity(ChartActivity::class.java, IntentFactoryImpl().forProfileActivity(app)).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<CashFlowChartFragment>().single()
        val graph = { page.requireView().findViewById<MTCombinedChart>(R.id.graph) }
        repeat(300) { if (graph().barData == null) { Thread.sleep(100); SignedInApp.idle() } }
        assertEquals(12, graph().barData.dataSets.first().entryCount)
    }
}
