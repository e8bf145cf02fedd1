/*
 * Checks that ReceiptUploadViewModel.loadUploads, given receipt ids, publishes through
 * uploadsLiveData only the uploads linked to those receipts. The call returns a subscription that
 * the test keeps until the value arrives on the main looper, then disposes.
 */
package app.fragment

import android.os.Looper
import app.account.store.ReceiptRepository
import app.account2.ReceiptRecord
import app.account2.UploadRecord
import jp.ralralia.vault.realmWith
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The matched-receipts screen lists the uploads of the receipts the notification names, and no others.
@RunWith(RobolectricTestRunner::class)
class ReceiptUploadViewModelTest {

    @Test
    fun listsTheMatchedUploads() {
        // Three uploads with ids 11, 12 and 13, each tied to the receipt whose id is 10 less, so
        // upload 11 goes with receipt 1 and so on.
        val realm = realmWith(*(1L..3L).map { UploadRecord(id = 10 + it).apply { receipt = ReceiptRecord(id = it) } }.toTypedArray())
        val viewModel = ReceiptUploadViewModel(ReceiptRepository(realm))

        // Asking for receipts 1 and 3 should yield uploads 11 and 13 and leave out 12.
        val loading = viewModel.loadUploads(listOf(1, 3)).subscribe()
        repeat(500) { if (viewModel.uploadsLiveData.value == null) shadowOf(Looper.getMainLooper()).idle().also { Thread.sleep(10) } }
        loading.dispose()

        // Sorted, so the check does not depend on the order the repository returns.
        assertEquals(listOf(11L, 13L), viewModel.uploadsLiveData.value!!.uploads.map { UploadRef(it).uploadId }.sorted())
        realm.runInTransaction { it.deleteAll() } // the realm outlives this test
    }
}
