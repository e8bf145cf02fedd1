package zensaren

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.account2.UploadRecord
import app.enums.Screen
import app.intent.IntentFactoryImpl
import app.prefs.LastSyncStore
import app.transaction.ZensaRenContract
import expense.ExpensesPlan
import jp.ralralia.expense.ExpensesHostActivity
import jp.ralralia.network.client.model.StateEnum
import jp.ralralia.network.client.model.Upload
import jp.ralralia.network.client.model.UploadURLs
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.MTApplication
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.ralralia.expenses.view.zensaren.ZensaRenDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import server.StubServer
import java.time.LocalDate
import java.time.OffsetDateTime

// A subscriber's receipt kept on the server replacement reaches the app through home's refresh;
// the receipt library (opened through the expenses host) lists it, under its month, in the
// unmatched collection. Picked for a transaction, it opens on its page, which deletes it.
@RunWith(RobolectricTestRunner::class)
class ReceiptLibraryJobTest {
    private val app = ApplicationProvider.getApplicationContext<MTApplication>()

    @After
    fun tearDown() = StubServer.stop()

    /** A subscriber's unmatched receipt kept on the server replacement, synced by home's refresh; returns its id. */
    private fun syncedReceipt(email: String): Long {
        val home = ExpensesPlan.subscribedHome(email)
        val store = StubServer.store
        val uploadId = store.id()
        store.uploadOwners[uploadId] = store.guestByEmail(email).id
        store.uploads[uploadId] = Upload(uploadId, "uploads/$uploadId", OffsetDateTime.now(), OffsetDateTime.now(),
            StateEnum.UNMATCHED, presignedUrls = UploadURLs("${StubServer.baseUrl}/files/x", "${StubServer.baseUrl}/files/x"))
        ExpensesPlan.refresh(home, "worker:sync_upload")
        return uploadId
    }

    /** The receipt library, opened through the expenses host; [picking] as the transaction form's picker opens it. */
    private fun library(picking: Boolean): ZensaRenFragment {
        val intent = ZensaRenContract(IntentFactoryImpl(), Screen.Transaction).zensaRenIntent(app, picking)
        val host = Robolectric.buildActivity(ExpensesHostActivity::class.java, intent).setup().get()
        ExpensesPlan.await { host.supportFragmentManager.fragments.any { it is ZensaRenFragment } }
        return host.supportFragmentManager.fragments.filterIsInstance<ZensaRenFragment>().single()
    }

    /** The unmatched collection's list (the pager's first page), once it shows the month's header and the receipt. */
    private fun unmatched(library: ZensaRenFragment): RecyclerView {
        val list = {
            library.childFragmentManager.fragments.filterIsInstance<ZensaRenCollectionFragment>()
                .firstNotNullOfOrNull { it.view?.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { list -> list.adapter?.itemCount == 2 } }
        }
        ExpensesPlan.await { list() != null }
        return list()!!
    }

    @Test
    fun theLibraryListsTheSyncedReceipt() {
        val before = LocalDate.now()
        syncedReceipt("receipt@example.com")
        // The sync keeps its day, from which the next one asks for newer uploads.
        val prefs = app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)
        assertFalse(LastSyncStore(prefs).getLastSyncUploadDate()!!.isBefore(before))
        unmatched(library(picking = false))
    }

    @Test
    fun aReceiptThatTheServerDoesNotDeleteStaysWithAnError() {
        val uploadId = syncedReceipt("kept@example.com")
        val library = library(picking = true)
        val list = unmatched(library)
        ExpensesPlan.await { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val host = library.requireActivity()
        val page = { host.supportFragmentManager.fragments.filterIsInstance<ZensaRenDetailFragment>().firstOrNull { it.isResumed } }
        ExpensesPlan.await { page() != null }
        // The server no longer holds it, so its delete answers 404.
        synchronized(StubServer.store) { StubServer.store.uploads.remove(uploadId) }
        val dialogs = ShadowDialog.getShownDialogs().size
        page()!!.requireView().findViewById<View>(R.id.detail_delete_button).performClick()
        ExpensesPlan.await { ShadowDialog.getShownDialogs().size > dialogs }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ExpensesPlan.await { page()?.childFragmentManager?.findFragmentByTag("RxErrorConsumerDialog") != null }
        assertEquals(1L, SignedInApp.store { it.where(UploadRecord::class.java).equalTo("id", uploadId).count() })
    }
}
