package expenses.unclaimed

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.databinding.DataBindingUtil
import app.account.ExportClaimFragment
import app.binding2.MainBinding
import app.claim.create.CreateClaimFragment
import expense.ExpensesFragment
import expense.ExpensesPlan
import jp.ralralia.expense.ExpensesHostActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer

// From home's work-expenses tab, the unclaimed page (opened through the expenses host and
// AppNavigator) lists a subscriber's synced work expense; the new-claim form made from the page's
// expenses stores a claim holding it on the server replacement, and the claim's CSV is offered to share.
@RunWith(RobolectricTestRunner::class)
class UnclaimedExpensesJobTest {
    @After
    fun tearDown() = StubServer.stop()

    @Test
    fun aClaimMadeFromTheUnclaimedExpensesIsStoredAndItsCsvShared() {
        val home = ExpensesPlan.subscribedHome("unclaimed@example.com")
        val id = ExpensesPlan.expense(home, "unclaimed@example.com", "Taxi", 2)
        ExpensesPlan.refresh(home, "worker:sync_refresh_all")

        // The page's "review unclaimed" row calls this callback.
        home.supportFragmentManager.fragments.filterIsInstance<ExpensesFragment>().single().openUnclaimedExpenses()
        var intent = shadowOf(home).nextStartedActivity
        ExpensesPlan.await { intent != null || shadowOf(home).nextStartedActivity.also { intent = it } != null }
        assertEquals(ExpensesHostActivity::class.java.name, intent.component!!.className)
        val host = Robolectric.buildActivity(ExpensesHostActivity::class.java, intent).setup().get()
        val page = host.supportFragmentManager.fragments.filterIsInstance<UnclaimedExpensesFragment>().single()
        val list = DataBindingUtil.getBinding<MainBinding>(page.requireView())!!.summaryList
        ExpensesPlan.await { (list.adapter?.itemCount ?: 0) > 0 }
        page.openAllUnclaimed()
        ExpensesPlan.await { host.supportFragmentManager.fragments.any { it is CreateClaimFragment } }
        val form = host.supportFragmentManager.fragments.filterIsInstance<CreateClaimFragment>().single()
        ExpensesPlan.await { form.isResumed }
        form.createClaim()
        ExpensesPlan.await { StubServer.store.transactions[id]?.claimId?.let { it != 0L && it in StubServer.store.claims } == true }

        // The created claim opens on its export page; its CSV, made from the stored claim rows, is offered to share.
        ExpensesPlan.await { host.supportFragmentManager.fragments.any { it is ExportClaimFragment && it.isResumed } }
        val share = ComponentName("share.app", "share.app.Share")
        shadowOf(host.packageManager).addActivityIfNotPresent(share)
        shadowOf(host.packageManager).addIntentFilterForActivity(share, IntentFilter(Intent.ACTION_SEND).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("content") })
        shadowOf(host.packageManager).addIntentFilterForActivity(share, IntentFilter(Intent.ACTION_SEND, "*/*").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        host.supportFragmentManager.fragments.filterIsInstance<ExportClaimFragment>().single().exportToCsv()
        var sent: Intent? = null
        ExpensesPlan.await { shadowOf(host).nextStartedActivity?.also { sent = it } != null }
        val csv = host.contentResolver.openInputStream(sent!!.data!!)!!.use { it.readBytes().decodeToString() }
        assertTrue(csv, csv.contains("Taxi"))
    }
}
