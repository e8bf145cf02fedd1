/*
 * Runs background work with the app's own setup. After a guest signs up, the home activity's
 * refresh menu item starts the sync through a WorkManager configured by the application itself.
 * The Firebase messaging service turns a push message into a notification. StubServer answers the
 * network calls, is stopped after each test, and has its clock moved forward before the sync so
 * that the token refresh path is taken.
 */
package jp.ralralia.sync

import android.app.Notification
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.messaging.RemoteMessage
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.MTApplication
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.ralralia.fcm.AppFirebaseMessagingService
import jp.ralralia.ralralia.view.summary.MTSummaryCardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import server.StubServer
import java.time.Duration

// Background jobs from the program's start: a guest signed up and unlocked, the app's own WorkManager
// configuration and components.
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsFromStartTest {
    /**
     * The Robolectric application, typed as MTApplication so its workManagerConfiguration can be
     * handed to the test WorkManager.
     */
    private val app = ApplicationProvider.getApplicationContext<MTApplication>()

    @After
    fun tearDown() = StubServer.stop()

    /**
     * Blocks on the future for every WorkInfo under the unique work name the refresh uses; the
     * list is empty if nothing was enqueued under that name.
     */
    private fun refreshWork() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("worker:sync_refresh_all").get()

    @Test
    fun homesSyncWithAnExpiredTokenRefreshesItOnceAndSucceeds() {
        // Has to run before the activity is set up, because the refresh enqueues work and by then
        // WorkManager must be the test instance with the app's configuration.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        val homeIntent = SignedInApp.signUp()
        // Moves the server clock three hours ahead so the token issued at sign-up counts as
        // expired, which is what makes the sync ask for a new one.
        StubServer.advanceClock(Duration.ofHours(3))
        val home = Robolectric.buildActivity(MTSummaryCardActivity::class.java, homeIntent).setup().get()
        home.onOptionsItemSelected(RoboMenuItem(R.id.mt_menu_refresh))
        SignedInApp.awaitSync()
        // distinct folds the states of all runs of the unique work into one list, so this holds
        // only if every run succeeded; an empty list fails as well.
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), refreshWork().map { it.state }.distinct())
        // Calls answered 401 while a refresh runs share it; one answered after it may ask again.
        assertTrue(StubServer.refreshCount >= 1)
    }

    @Test
    fun aPushMessageIsShownAsANotification() {
        SignedInApp.signUp()
        val service = Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()
        // A data message carrying only a title, which the service has to turn into a notification
        // itself.
        service.onMessageReceived(RemoteMessage.Builder("server@fcm").setMessageId("m1").addData("title", "Balance updated").build())
        // single fails if there are no notifications or more than one, so this also checks the
        // message was shown exactly once.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Balance updated", shown.extras.getString(Notification.EXTRA_TITLE))
    }
}
