package zensaren

import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.enums.Screen
import app.intent.IntentFactoryImpl
import app.transaction.ZensaRenContract
import expense.ExpensesPlan
import jp.ralralia.expense.ExpensesHostActivity
import jp.ralralia.network.client.model.StateEnum
import jp.ralralia.network.client.model.Upload
import jp.ralralia.network.client.model.UploadURLs
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.MTApplication
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StubServer
import java.time.OffsetDateTime

// A subscriber's receipt kept on the server replacement reaches the app through home's refresh;
// the receipt library (opened through the expenses host as the transaction form's picker does)
// lists it, under its month, in the unmatched collection.
@RunWith(RobolectricTestRunner::class)
class ReceiptLibraryJobTest {
    private val app = ApplicationProvider.getApplicationContext<MTApplication>()

    @After
    fun tearDown() = StubServer.stop()

    @Test
    fun theLibraryListsTheSyncedReceipt() {
        val home = ExpensesPlan.subscribedHome("receipt@example.com")
        val store = StubServer.store
        val uploadId = store.id()
        store.uploadOwners[uploadId] = store.guestByEmail("receipt@example.com").id
        store.uploads[uploadId] = Upload(uploadId, "uploads/$uploadId", OffsetDateTime.now(), OffsetDateTime.now(),
            StateEnum.UNMATCHED, presignedUrls = UploadURLs("${StubServer.baseUrl}/files/x", "${StubServer.baseUrl}/files/x"))
        ExpensesPlan.refresh(home, "worker:sync_upload")

        val intent = ZensaRenContract(IntentFactoryImpl(), Screen.Transaction).zensaRenIntent(app, false)
        val host = Robolectric.buildActivity(ExpensesHostActivity::class.java, intent).setup().get()
        ExpensesPlan.await { host.supportFragmentManager.fragments.any { it is ZensaRenFragment } }
        val library = host.supportFragmentManager.fragments.filterIsInstance<ZensaRenFragment>().single()
        // The unmatched collection (the pager's first page) shows the month's header, then the receipt.
        ExpensesPlan.await {
            library.childFragmentManager.fragments.filterIsInstance<ZensaRenCollectionFragment>()
                .any { it.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount == 2 }
        }
    }
}
