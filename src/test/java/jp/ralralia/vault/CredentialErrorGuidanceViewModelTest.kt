/*
 * Tests CredentialErrorGuidanceViewModel on its own: a Realm holding one stored credential backs
 * its CredentialQueries, and WorkManager is the test instance. The main looper is idled until the
 * credential arrives; then the test blocks on refreshCompletable and counts the work tagged with
 * each worker's class name.
 */
package jp.ralralia.vault

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.account.store.CredentialQueries
import app.account2.StoredCredential
import jp.ralralia.sync.RefreshCredentialWorker
import jp.ralralia.sync.SyncCredentialsWorker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A failing connection's guidance: it shows the stored credential, and its action queues the credential's
// refresh with the credentials sync after it.
@RunWith(RobolectricTestRunner::class)
class CredentialErrorGuidanceViewModelTest {
    @Test
    fun showsTheCredentialAndQueuesItsRefreshThenTheSync() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        val workManager = WorkManager.getInstance(app)
        // The stored credential and the view model share record id 42, so the query finds this
        // credential.
        val realm = realmWith(StoredCredential(recordId = 42, status = StoredCredential.MANUAL))
        val vm = CredentialErrorGuidanceViewModel(CredentialQueries(realm), workManager, 42)
        // Up to 300 rounds of idling plus a 10 ms sleep; the !! below fails if nothing arrived.
        repeat(300) { if (vm.credential.value == null) shadowOf(Looper.getMainLooper()).idle().also { Thread.sleep(10) } }
        assertEquals(42L, vm.credential.value!!.getRecordIdValue())

        vm.refreshCompletable().blockingAwait()
        val queued = { worker: Class<*> -> workManager.getWorkInfosByTag(worker.name).get().size }
        // Exactly one refresh and one sync must be queued, giving [1, 1].
        assertEquals(listOf(1, 1), listOf(queued(RefreshCredentialWorker::class.java), queued(SyncCredentialsWorker::class.java)))
        realm.runInTransaction { it.deleteAll() } // the realm outlives this test
    }
}
