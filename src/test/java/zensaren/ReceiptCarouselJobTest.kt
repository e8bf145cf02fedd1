package zensaren

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import account.filter.AccountFilterFragment
import account.filter.AddTransactionToClaimFragment
import account.filter.TransactionListFragment
import app.enums.Screen
import app.intent.IntentFactoryImpl
import app.transaction.ZensaRenContract
import expense.ExpensesPlan
import jp.ralralia.expense.ExpensesHostActivity
import jp.ralralia.network.client.model.StateEnum
import jp.ralralia.network.client.model.TransactionAttachment
import jp.ralralia.network.client.model.Upload
import jp.ralralia.network.client.model.UploadURLs
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.MTApplication
import jp.ralralia.ralralia.expenses.view.zensaren.ZensaRenDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.time.OffsetDateTime

// In the receipt library's carousel a subscriber's synced unmatched receipt is matched by picking its
// transaction (the search's list tab), a receipt the server matched is verified, and a verified one is
// unmatched, alone where its transaction holds another; each goes through the server replacement.
@RunWith(RobolectricTestRunner::class)
class ReceiptCarouselJobTest {
    private val app = ApplicationProvider.getApplicationContext<MTApplication>()

    @After
    fun tearDown() = StubServer.stop()

    /** Opens the library's page [page] (unmatched, matched, verified) and, in the carousel, that page's first receipt. */
    private fun carousel(page: Int): ZensaRenCarouselFragment {
        val intent = ZensaRenContract(IntentFactoryImpl(), Screen.Transaction).zensaRenIntent(app, false)
        val host = Robolectric.buildActivity(ExpensesHostActivity::class.java, intent).setup().get()
        ExpensesPlan.await { host.supportFragmentManager.fragments.any { it is ZensaRenFragment } }
        val library = host.supportFragmentManager.fragments.filterIsInstance<ZensaRenFragment>().single()
        library.requireView().findViewById<ViewPager2>(R.id.pager).currentItem = page
        val rows = { library.childFragmentManager.findFragmentByTag("f$page")?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        // The month's header comes first, then the receipts.
        ExpensesPlan.await { rows()?.findViewHolderForAdapterPosition(1) != null }
        rows()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ExpensesPlan.await { host.supportFragmentManager.fragments.any { it is ZensaRenCarouselFragment && it.isResumed } }
        val carousel = host.supportFragmentManager.fragments.filterIsInstance<ZensaRenCarouselFragment>().single()
        ExpensesPlan.await { carousel.requireView().findViewById<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(0) != null }
        return carousel
    }

    /**
     * An upload of [email]'s on the server replacement, made [minutesAgo] minutes ago; one that the server matched
     * to a transaction stands on that transaction's attachments too.
     */
    private fun upload(email: String, state: StateEnum, matched: Long? = null, minutesAgo: Long = 0) = synchronized(StubServer.store) {
        val store = StubServer.store
        store.id().also { id ->
            val at = OffsetDateTime.now().minusMinutes(minutesAgo)
            val attachment = matched?.let { TransactionAttachment(id, "uploads/$id", it, at) }
            store.uploadOwners[id] = store.guestByEmail(email).id
            store.uploads[id] = Upload(id, "uploads/$id", at, at, state, matched, attachments = attachment?.let { listOf(it) },
                presignedUrls = UploadURLs("${StubServer.baseUrl}/files/x", "${StubServer.baseUrl}/files/x"))
            attachment?.let { store.transactions[matched!!] = store.transactions[matched]!!.let { row -> row.copy(transactionAttachments = row.transactionAttachments + it) } }
        }
    }

    @Test
    fun aReceiptIsMatchedByPickingItsTransactionAnotherVerified() {
        val email = "carousel@example.com"
        val home = ExpensesPlan.subscribedHome(email)
        val transaction = ExpensesPlan.expense(home, email, "Taxi", 0)
        val store = StubServer.store
        val receipt = upload(email, StateEnum.UNMATCHED)
        // One the server matched to the expense by itself.
        val matched = upload(email, StateEnum.MATCHED, transaction)
        ExpensesPlan.refresh(home, "worker:sync_refresh_all")
        ExpensesPlan.refresh(home, "worker:sync_upload")

        val unmatched = carousel(0)
        unmatched.requireView().findViewById<View>(R.id.carousel_fab).performClick()
        val host = unmatched.requireActivity()
        ExpensesPlan.await { host.supportFragmentManager.fragments.any { it is AddTransactionToClaimFragment && it.isResumed } }
        val picker = host.supportFragmentManager.fragments.filterIsInstance<AddTransactionToClaimFragment>().single()
        // The picker's pages (list and calendar) are the activity's fragments.
        val row = {
            host.supportFragmentManager.fragments.filterIsInstance<TransactionListFragment>().firstOrNull()?.view
                ?.let { (it as ViewGroup).getChildAt(0) as RecyclerView }
                ?.let { list -> (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { list.getChildViewHolder(it).itemViewType == 15 } }
        }
        // The account filter (the picker's menu) lists the account; back on the picker, the expense is picked.
        shadowOf(host).clickMenuItem(R.id.action_filter_accounts)
        ExpensesPlan.await { host.supportFragmentManager.fragments.any { it is AccountFilterFragment && it.isResumed } }
        val accounts = host.supportFragmentManager.fragments.filterIsInstance<AccountFilterFragment>().single().requireView() as ViewGroup
        ExpensesPlan.await { ((accounts.getChildAt(1) as RecyclerView).adapter?.itemCount ?: 0) > 1 }
        host.onBackPressed()
        ExpensesPlan.await { row() != null }
        row()!!.performClick()
        // The picker counts the pick, then adds it.
        ExpensesPlan.await { picker.requireView().findViewById<TextView>(R.id.add_transaction_to_claim_v1).text.contains("1") }
        picker.requireView().findViewById<View>(R.id.add_transaction_to_claim_v2).performClick()
        ExpensesPlan.await { store.uploads[receipt]!!.let { it.matchedId == transaction && it.state == StateEnum.VERIFIED } }

        carousel(1).requireView().findViewById<View>(R.id.carousel_share_fab).performClick()
        ExpensesPlan.await { store.uploads[matched]!!.state == StateEnum.VERIFIED }
    }

    @Test
    fun unmatchingTheFirstOfTwoVerifiedReceiptsOfOneTransactionDetachesItAloneAndTheOtherStays() {
        val email = "two@example.com"
        val home = ExpensesPlan.subscribedHome(email)
        val transaction = ExpensesPlan.expense(home, email, "Parking Shinjuku", 0)
        val store = StubServer.store
        // Two the server matched to the expense; the newer comes first in the carousels.
        val first = upload(email, StateEnum.MATCHED, transaction)
        val other = upload(email, StateEnum.MATCHED, transaction, minutesAgo = 1)
        ExpensesPlan.refresh(home, "worker:sync_refresh_all")
        ExpensesPlan.refresh(home, "worker:sync_upload")
        // Each is verified in turn; the carousel leaves once the app has stored it.
        repeat(2) {
            val matchedPage = carousel(1)
            matchedPage.requireView().findViewById<View>(R.id.carousel_share_fab).performClick()
            ExpensesPlan.await { !matchedPage.isAdded }
        }
        ExpensesPlan.await { listOf(first, other).all { store.uploads[it]!!.state == StateEnum.VERIFIED } }

        // The first opens on its detail page; back in the carousel, once its new view is laid out (its button is
        // bound on that first frame), it is unmatched.
        val verified = carousel(2)
        val list = { verified.requireView().findViewById<RecyclerView>(R.id.list) }
        list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ExpensesPlan.await { verified.parentFragmentManager.fragments.any { it is ZensaRenDetailFragment && it.isResumed && it.requireArguments().getLong("UPLOAD_ID") == first } }
        verified.requireActivity().onBackPressed()
        ExpensesPlan.await { verified.isResumed && list().findViewHolderForAdapterPosition(0) != null }
        verified.requireView().findViewById<View>(R.id.carousel_fab).performClick()
        ExpensesPlan.await { store.uploads[first]!!.state == StateEnum.UNMATCHED && !verified.isAdded }
        synchronized(store) {
            assertEquals(null, store.uploads[first]!!.matchedId)
            assertEquals(StateEnum.VERIFIED, store.uploads[other]!!.state)
            assertEquals(listOf(other), store.transactions[transaction]!!.transactionAttachments.map { it.id })
        }
    }
}
