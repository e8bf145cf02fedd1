/*
 * Exports a subscriber's transactions through the download screen and reads the shared CSV. A
 * subscribed home comes from ExpensesPlan. The test logs the guest in to the server replacement,
 * posts a transaction with no account, and runs the named refresh worker so that the app stores
 * it. It then opens the balances tab, finds the row that opens the all-transactions list and
 * chooses download there. Finally it registers a share activity in the package manager, taps the
 * export button and reads the content URI of the intent that follows.
 */
package jp.ralralia.ralralia.view.summary.download

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import app.groupsummary.SummaryBalancesFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import expense.ExpensesPlan
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.ralralia.view.summary.LinkedBank
import jp.ralralia.ralralia.view.summary.balances.SummaryBalancesTransactionsActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A subscriber's all-transactions list (the balances tab's total row) offers the download; its CSV,
// made by the server replacement from the stored rows, is offered to share.
@RunWith(RobolectricTestRunner::class)
class DownloadTransactionsJobTest {
    @Test
    fun aSubscribersTransactionsAreExportedAsCsvAndOfferedToShare() {
        val home = ExpensesPlan.subscribedHome("guest@example.com")
        // The guest keeps a cash expense elsewhere; home's refresh syncs it.
        LinkedBank.logIn()
        LinkedBank.call("/transactions.json", """{"transaction":{"amount":-1200,"description_guest":"Lunch"}}""")
        ExpensesPlan.refresh(home, "worker:sync_refresh_all")
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.balances_screen
        SignedInApp.idle(3)
        val page = home.supportFragmentManager.fragments.filterIsInstance<SummaryBalancesFragment>().single()
        // Clicks rows in order until one starts SummaryBalancesTransactionsActivity;
        // firstNotNullOf throws if none does.
        val all = LinkedBank.rows(page.requireView().findViewById(R.id.recycler_view), 1)
            .firstNotNullOf { it.performClick(); shadowOf(home).nextStartedActivity?.takeIf { i -> i.component!!.className == SummaryBalancesTransactionsActivity::class.java.name } }
        val list = Robolectric.buildActivity(SummaryBalancesTransactionsActivity::class.java, all).setup().get()
        SignedInApp.idle()
        // clickMenuItem returns whether the download item was handled.
        assertTrue(shadowOf(list).clickMenuItem(R.id.action_download))
        val screen = Robolectric.buildActivity(DownloadTransactionsActivity::class.java, SignedInApp.nextStarted(list)).setup().get()

        val share = ComponentName("share.app", "share.app.Share")
        // The share activity accepts ACTION_SEND either with a content URI or of any type, so the
        // export's send intent can resolve.
        shadowOf(screen.packageManager).addActivityIfNotPresent(share)
        shadowOf(screen.packageManager).addIntentFilterForActivity(share, IntentFilter(Intent.ACTION_SEND).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("content") })
        shadowOf(screen.packageManager).addIntentFilterForActivity(share, IntentFilter(Intent.ACTION_SEND, "*/*").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        SignedInApp.idle()
        // Exactly one view may show the export_csv text; single throws otherwise.
        ArrayList<View>().also { screen.window.decorView.findViewsWithText(it, screen.getString(R.string.export_csv), View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        var sent: Intent? = null
        ExpensesPlan.await { shadowOf(screen).nextStartedActivity?.also { sent = it } != null }
        // Reads the sent URI through the content resolver and decodes the bytes as UTF-8.
        val csv = screen.contentResolver.openInputStream(sent!!.data!!)!!.use { it.readBytes().decodeToString() }
        assertTrue(csv, csv.contains("Lunch"))
    }
}
