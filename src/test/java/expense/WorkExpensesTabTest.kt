/*
 * Walks one guest through home's work-expenses tab. It checks the two tab titles, clicks the
 * paywall offer on ExpensesFragment and buys through the paywall activity started from the
 * captured intent. It then adds a claim directly to StubServer's store and runs home's refresh
 * until the list shows it. WorkManager runs synchronously with the app's own worker factory, and
 * all waiting goes through await, which advances the main looper's clock as it polls.
 */
package expense

import android.app.Activity
import android.os.Looper
import app.account2.ClaimEntity
import app.account2.GuestProfile
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.android.billingclient.api.StandInBillingClient
import com.android.billingclient.api.StandInBillingClient.Offer
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.ralralia.network.client.model.Claim
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.MTApplication
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.ralralia.view.summary.MTSummaryCardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.time.Duration
import java.time.LocalDate
import java.time.OffsetDateTime

// The work-expenses tab from home: unpaid, its expenses page offers the plan; once the guest has
// bought the expenses plan through that paywall, home's refresh syncs the guest's claims and the
// page lists them; the second page is the corporate accounts.
@RunWith(RobolectricTestRunner::class)
class WorkExpensesTabTest {
    private val app = ApplicationProvider.getApplicationContext<MTApplication>()

    @After
    fun tearDown() = StubServer.stop()

    /**
     * Collects the text of every visible TextView below view. A view that is not VISIBLE hides its
     * whole subtree, and non-text leaves add nothing.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun await(done: () -> Boolean) {
        // Bindings rebind on the next frame: the main looper's clock moves on with each wait.
        repeat(600) { if (done()) return; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        // After 600 rounds of 50 ms sleep plus 50 ms of looper time (about 30 s of wall time),
        // error throws IllegalStateException.
        error("timed out")
    }

    @Test
    fun theTabListsTheSyncedClaimsOnceTheExpensesPlanIsBought() {
        // SynchronousExecutor runs enqueued work on the calling thread, and the app's worker
        // factory keeps the real workers.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder()
            .setWorkerFactory(app.workManagerConfiguration.workerFactory).setExecutor(SynchronousExecutor()).build())
        // Resets the billing client, then lists both plan products before any screen queries them.
        StandInBillingClient.reset()
        StandInBillingClient.listProduct("jp.ralralia.expenses.monthly.20180517", Offer("monthly", 980_000_000, "¥980"))
        StandInBillingClient.listProduct("jp.ralralia.expenses.yearly.20180517", Offer("yearly", 9_800_000_000, "¥9,800"))
        val homeIntent = SignedInApp.signUp(email = "work@example.com")
        val home = Robolectric.buildActivity(MTSummaryCardActivity::class.java, homeIntent).setup().get()
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.first_screen
        SignedInApp.idle(3)
        // single() throws unless exactly one SummaryTabsFragment is attached.
        val page = home.supportFragmentManager.fragments.filterIsInstance<SummaryTabsFragment>().single()
        val tabs = page.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)
        assertEquals(listOf(R.string.expenses_tab_first_title, R.string.expenses_tab_second_title).map(app::getString),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // Unpaid, the expenses page offers the plan; its button opens the paywall, where the guest buys.
        val expenses = home.supportFragmentManager.fragments.filterIsInstance<ExpensesFragment>().single()
        val offer = expenses.requireView().findViewWithText(app.getString(R.string.expenses_paywall_button))
        offer.performClick()
        val paywallIntent = shadowOf(home).nextStartedActivity
        // The purchase and the server level are set before the paywall is built, so both are in
        // place when it loads.
        StandInBillingClient.setPurchase("jp.ralralia.expenses.yearly.20180517", "token-work")
        StubServer.setPurchaseLevel("work@example.com", "expenses")
        // The paywall class is taken by reflection from the started intent's component.
        val paywall = Robolectric.buildActivity(Class.forName(paywallIntent.component!!.className).asSubclass(Activity::class.java), paywallIntent).setup()
        SignedInApp.idle(3)
        paywall.get().findViewById<View>(R.id.paywall_subscribe_button).performClick()
        await { paywall.get().isFinishing }

        // A claim kept for the guest on the server replacement reaches the page through home's refresh.
        val store = StubServer.store
        val guestId = store.guestByEmail("work@example.com").id
        store.id().let { store.claims[it] = Claim(it, LocalDate.of(2026, 12, 1), guestId, OffsetDateTime.now(), OffsetDateTime.now(), "Trip to Osaka", emptyList()) }
        // Re-queries the unique refresh work on every call, so each check sees the current states.
        val refresh = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("worker:sync_refresh_all").get() }
        // Lets any earlier run finish first, so the click below starts a fresh refresh.
        await { refresh().all { it.state.isFinished } }
        shadowOf(home).clickMenuItem(R.id.mt_menu_refresh)
        // isNotEmpty matters because all() on an empty list is true, which would pass before any
        // work was enqueued.
        await { refresh().isNotEmpty() && refresh().all { it.state.isFinished } }
        // The list is taken as the first child of list_container.
        val list = expenses.requireView().findViewById<ViewGroup>(R.id.list_container).getChildAt(0) as RecyclerView
        await { list.adapter?.itemCount == 1 }
        await { texts(list).contains("Trip to Osaka") }
        // isShown also checks the view's ancestors, so a hidden parent counts as the offer being
        // gone.
        assertFalse(offer.isShown)
    }

    /**
     * Returns the first view whose text contains the given string; the platform match ignores
     * case, and first() throws if nothing matches.
     */
    private fun View.findViewWithText(text: String): View =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first()
}
