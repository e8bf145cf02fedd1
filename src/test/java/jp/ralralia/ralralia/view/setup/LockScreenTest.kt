package jp.ralralia.ralralia.view.setup

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.MTApplication
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.ralralia.fcm.AppFirebaseMessagingService
import jp.ralralia.ralralia.view.summary.MTSummaryCardActivity
import jp.ralralia.setting.MTChangePasscodeTimeoutActivity
import jp.ralralia.vault.InputCredentialIntents
import jp.ralralia.vault.MTInputCredentialActivity
import jp.ralralia.vault.VaultScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import server.StubServer
import java.time.Duration

// The lock screen as the program reaches it: a signed-up guest (passcode 2580, lock timeout
// "Immediately") leaves the app and comes back; the process lifecycle locks the app and the
// encrypted store, and the screen that resumes opens the lock screen. The right passcode unlocks, a
// wrong one counts the attempts left, too many log out.
@RunWith(RobolectricTestRunner::class)
class LockScreenTest {
    private val app = ApplicationProvider.getApplicationContext<MTApplication>()

    @After
    fun tearDown() = StubServer.stop()

    /** The app's one screen goes to the background for [away] (the process follows it) and comes back. */
    private fun awayAndBack(screen: ActivityController<*>, away: Duration): List<Intent> {
        screen.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(away)
        screen.restart().resume()
        return generateSequence { shadowOf(screen.get() as Activity).nextStartedActivity }.toList()
    }

    private fun lockScreen(): Pair<ActivityController<MTSummaryCardActivity>, ActivityController<MTEnterPasscodeActivity>> {
        val home = Robolectric.buildActivity(MTSummaryCardActivity::class.java, SignedInApp.signUp()).setup()
        // The platform hands the app a new push token, which it registers at the next unlock.
        Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get().onNewToken("push-token-1")
        val lock = awayAndBack(home, Duration.ofSeconds(1)).last()
        assertEquals(MTEnterPasscodeActivity::class.java.name, lock.component!!.className)
        assertFalse(app.secretKeyManager.isUnlocked())
        home.pause()
        return home to Robolectric.buildActivity(MTEnterPasscodeActivity::class.java, lock).setup()
    }

    private fun enter(screen: Activity, passcode: String) {
        passcode.forEach { screen.window.decorView.findViewWithTag<View>(it.toString()).performClick() }
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    }

    @Test
    fun theRightPasscodeUnlocksAfterAWrongOneCountsDown() {
        val (home, lock) = lockScreen()
        val screen = lock.get()
        enter(screen, "1111")
        assertEquals(app.resources.getQuantityString(R.plurals.attempts_left, 4, 4), screen.findViewById<TextView>(R.id.information).text.toString())
        assertFalse(app.secretKeyManager.isUnlocked())
        enter(screen, "2580")
        repeat(50) { if (!screen.isFinishing) enter(screen, "") }
        assertTrue(screen.isFinishing)
        assertTrue(app.secretKeyManager.isUnlocked())
        // Home shows again, unlocked; unlocking sent the device's push token to the server.
        home.resume()
        assertEquals(null, shadowOf(home.get()).nextStartedActivity)
        val onServer = { StubServer.store.guestByEmail("guest@example.com").deviceTokens }
        repeat(600) { if (onServer().isEmpty()) { Thread.sleep(50); SignedInApp.idle() } }
        assertEquals(setOf("push-token-1"), onServer())
    }

    @Test
    fun fiveWrongPasscodesLeaveOnlyLoggingOut() {
        val screen = lockScreen().second.get()
        repeat(5) { enter(screen, "1111") }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(SignedInApp.nextStarted(screen).getBooleanExtra("logout", false))
    }

    // The screen counts down from the stored attempts when it comes back, not from the last attempt's cost.
    @Test
    fun aWrongPasscodeAfterTheLockScreenComesBackCostsOneAttempt() {
        val lock = lockScreen().second
        enter(lock.get(), "1111")
        lock.pause().stop().restart().resume()
        enter(lock.get(), "1111")
        assertEquals(app.resources.getQuantityString(R.plurals.attempts_left, 3, 3), lock.get().findViewById<TextView>(R.id.information).text.toString())
    }

    // An external page that a screen opens through openUrl is no trip away; with a timeout of 30
    // seconds, neither is a return within it.
    @Test
    fun aReturnFromAnExternalPageOrWithinTheTimeoutDoesNotLock() {
        SignedInApp.signUp()
        VaultScreens.sync()
        val bank = StubServer.store.institutions.values.first { it.entityKey == "bank" }
        val form = Robolectric.buildActivity(MTInputCredentialActivity::class.java, InputCredentialIntents.createIntent(app, bank.id, "bank", "bank")).setup()
        // The device has a browser.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.fromParts("http", "", null)).addCategory(Intent.CATEGORY_BROWSABLE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Main" } })
        // The form reads the institution just after it resumes; the user presses help once its fields show.
        VaultScreens.texts(form.get()) { "Password" in it }
        form.get().findViewById<View>(R.id.credential_help).performClick()
        assertEquals(Intent.ACTION_VIEW, SignedInApp.nextStarted(form.get()).action)
        assertEquals(emptyList<Intent>(), awayAndBack(form, Duration.ofSeconds(5)))

        val timeouts = Robolectric.buildActivity(MTChangePasscodeTimeoutActivity::class.java, Intent(app, MTChangePasscodeTimeoutActivity::class.java)).setup()
        timeouts.get().findViewById<View>(R.id.timeout_30).performClick()
        timeouts.pause().stop().destroy()
        assertEquals(emptyList<Intent>(), awayAndBack(form, Duration.ofSeconds(20)))
        assertTrue(app.secretKeyManager.isUnlocked())
    }
}
