package app.claims

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.intent.IntentFactoryImpl
import expense.ExpensesPlan
import jp.ralralia.expense.ExpensesHostActivity
import jp.ralralia.network.client.model.Claim
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.databinding.TransactionBinding
import jp.ralralia.ralralia.view.quaneLix.TransactionActivity
import jp.ralralia.ralralia.view.quaneLix.TransactionFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.time.LocalDate
import java.time.OffsetDateTime

// A subscriber's synced work expense, opened on the transaction screen, is moved into a synced claim
// picked on the move screen, which the form's claim row opens; the form shows the claim and saving
// stores the move on the server replacement, whose claim then lists it.
@RunWith(RobolectricTestRunner::class)
class MoveTransactionJobTest {
    @After
    fun tearDown() = StubServer.stop()

    @Test
    fun aTransactionMovedIntoAClaimIsShownAndStored() {
        val home = ExpensesPlan.subscribedHome("move@example.com")
        val id = ExpensesPlan.expense(home, "move@example.com", "Taxi", 2)
        val store = StubServer.store
        val claimId = store.id()
        store.claims[claimId] = Claim(claimId, LocalDate.of(2026, 12, 1), store.guestByEmail("move@example.com").id,
            OffsetDateTime.now(), OffsetDateTime.now(), "Trip to Osaka", emptyList())
        ExpensesPlan.refresh(home, "worker:sync_refresh_all")

        val activity = Robolectric.buildActivity(TransactionActivity::class.java, IntentFactoryImpl().forTransactionActivity(home, id)).setup().get()
        val form = activity.supportFragmentManager.fragments.filterIsInstance<TransactionFragment>().single()
        val binding = DataBindingUtil.getBinding<TransactionBinding>(form.requireView())!!
        ExpensesPlan.await { binding.viewState?.transactionId == id }
        binding.claimRow.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        val host = Robolectric.buildActivity(ExpensesHostActivity::class.java, started.intent).setup().get()
        ExpensesPlan.await { host.supportFragmentManager.fragments.any { it is MoveTransactionFragment } }
        val list = host.supportFragmentManager.fragments.single().requireView() as RecyclerView
        // The first row is "no claim"; the synced claim follows.
        ExpensesPlan.await { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ExpensesPlan.await { host.isFinishing }

        shadowOf(activity).receiveResult(started.intent, shadowOf(host).resultCode, shadowOf(host).resultIntent)
        ExpensesPlan.await { binding.claimRow.text.contains("Trip to Osaka") }
        shadowOf(activity).clickMenuItem(R.id.action_save)
        ExpensesPlan.await { store.transactions[id]!!.claimId == claimId }
        // The claims listing serves the claim with the moved transaction.
        assertEquals(listOf(id), store.claims[claimId]!!.transactions.map { it.id })
    }
}
