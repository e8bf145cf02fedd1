package jp.ralralia.ralralia.view.setup

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.MTApplication
import jp.ralralia.ralralia.common.SignedInApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.StubServer
import java.time.Duration

// The lock screen as the program reaches it: a guest who set a passcode comes back to a locked app
// (the encrypted store's key is gone, as in a new process), a screen's resume starts the lock screen;
// the right passcode unlocks, a wrong one counts the attempts left, too many log out.
@RunWith(RobolectricTestRunner::class)
class LockScreenTest {
    private val app = ApplicationProvider.getApplicationContext<MTApplication>()

    @After
    fun tearDown() = StubServer.stop()

    private fun lockScreen(): Activity {
        val home = SignedInApp.signUp()
        app.secretKeyManager.lock()
        app.foregroundTracking.setLocked(true)
        // Any screen of the app that resumes starts it (the home screen itself is not in the build yet).
        val lock = SignedInApp.nextStarted(Robolectric.buildActivity(Activity::class.java, home).setup().get())
        assertEquals(MTEnterPasscodeActivity::class.java.name, lock.component!!.className)
        return Robolectric.buildActivity(MTEnterPasscodeActivity::class.java, lock).setup().get()
    }

    private fun enter(screen: Activity, passcode: String) {
        passcode.forEach { screen.window.decorView.findViewWithTag<View>(it.toString()).performClick() }
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    }

    @Test
    fun theRightPasscodeUnlocksAfterAWrongOneCountsDown() {
        val screen = lockScreen()
        enter(screen, "1111")
        assertEquals(app.resources.getQuantityString(R.plurals.attempts_left, 4, 4), screen.findViewById<TextView>(R.id.information).text.toString())
        enter(screen, "2580")
        repeat(50) { if (!screen.isFinishing) enter(screen, "") }
        assertTrue(screen.isFinishing)
        assertTrue(app.secretKeyManager.isUnlocked())
    }

    @Test
    fun fiveWrongPasscodesLeaveOnlyLoggingOut() {
        val screen = lockScreen()
        repeat(5) { enter(screen, "1111") }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(SignedInApp.nextStarted(screen).getBooleanExtra("logout", false))
    }
}
