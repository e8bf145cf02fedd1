package expenses.unclaimed

import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import expense.ExpensesFragment
import jp.ralralia.expense.ExpensesHostActivity
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.MTApplication
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.ralralia.view.summary.MTSummaryCardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer

// From home's work-expenses tab, "review unclaimed" opens the expenses host on the unclaimed
// expenses page through AppNavigator (no paywall for this page).
@RunWith(RobolectricTestRunner::class)
class UnclaimedExpensesJobTest {
    private val app = ApplicationProvider.getApplicationContext<MTApplication>()

    @After
    fun tearDown() = StubServer.stop()

    @Test
    fun reviewUnclaimedOpensTheUnclaimedExpensesPage() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        val home = Robolectric.buildActivity(MTSummaryCardActivity::class.java, SignedInApp.signUp(email = "unclaimed@example.com")).setup().get()
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.first_screen
        SignedInApp.idle(3)
        val expenses = home.supportFragmentManager.fragments.filterIsInstance<ExpensesFragment>().single()
        // The page's "review unclaimed" row (shown to subscribers) calls this callback.
        expenses.openUnclaimedExpenses()
        var intent = shadowOf(home).nextStartedActivity
        repeat(50) { if (intent == null) { Thread.sleep(100); SignedInApp.idle(); intent = shadowOf(home).nextStartedActivity } }
        assertEquals(ExpensesHostActivity::class.java.name, intent.component!!.className)
        val host = Robolectric.buildActivity(ExpensesHostActivity::class.java, intent).setup().get()
        SignedInApp.idle(3)
        host.supportFragmentManager.fragments.filterIsInstance<UnclaimedExpensesFragment>().single()
    }
}
