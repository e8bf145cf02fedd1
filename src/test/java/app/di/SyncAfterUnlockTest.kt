/*
 * The app's own worker factory is taken from its WorkManager configuration and installed into a
 * synchronous test WorkManager. The test then signs up, which starts the syncs. Each unique work
 * name is polled until its work finishes, and the encrypted store is compared with the server
 * replacement. tearDown stops the server after each run.
 */
package app.di

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.account2.CategoryEntity
import app.account2.GuestProfile
import jp.ralralia.ralralia.common.MTApplication
import jp.ralralia.ralralia.common.SignedInApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer

// The sync after unlock, as the program runs it: setting the passcode unlocks the app, AppUnlockHandler
// queues every sync through SyncWorkerScheduler, WorkManager builds the workers with the app's own
// factory, and what they fetch from the server replacement lands in the encrypted store.
@RunWith(RobolectricTestRunner::class)
class SyncAfterUnlockTest {
    private val app = ApplicationProvider.getApplicationContext<MTApplication>()

    @After
    fun tearDown() = StubServer.stop()

    private fun states(name: String): List<WorkInfo.State> {
        // Idling the main looper lets work posted there run before the states are read.
        val states = { shadowOf(Looper.getMainLooper()).idle(); WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().map { it.state } }
        // Polls up to 300 times, 100 ms apart. An empty list is not taken as finished, because the
        // work may not be queued yet. On timeout, the last reading is returned so the assertion
        // shows it.
        repeat(300) { if (states().let { it.isNotEmpty() && it.all(WorkInfo.State::isFinished) }) return states(); Thread.sleep(100) }
        return states()
    }

    @Test
    fun unlockingRunsEverySyncAndStoresTheServersData() {
        // Read before the test WorkManager replaces the app's, so the workers are still built by
        // the app's factory.
        val workers = app.workManagerConfiguration.workerFactory
        // Must run before signUp, since unlocking queues the work. SynchronousExecutor runs each
        // worker on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setWorkerFactory(workers).setExecutor(SynchronousExecutor()).build())
        SignedInApp.signUp("sync@example.com")

        // One state per work in the refresh-all chain.
        assertEquals(List(3) { WorkInfo.State.SUCCEEDED }, states("worker:sync_refresh_all"))
        // The message names the sync whose state differs.
        for (name in listOf("guest", "upload", "spending", "notification")) assertEquals(name, listOf(WorkInfo.State.SUCCEEDED), states("worker:sync_$name"))
        val guest = StubServer.store.guestByEmail("sync@example.com")
        SignedInApp.store { realm ->
            assertEquals(guest.uid, realm.where(GuestProfile::class.java).findFirst()!!.uidValue)
            // Only categories owned by this guest on the server are expected locally.
            assertEquals(StubServer.store.categories.values.count { it.guestId == guest.id }, realm.where(CategoryEntity::class.java).count().toInt())
        }
    }
}
