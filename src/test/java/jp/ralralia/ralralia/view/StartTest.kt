package jp.ralralia.ralralia.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import jp.ralralia.onboarding.OnboardingActivity
import jp.ralralia.ralralia.common.MTApplication
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.ralralia.view.summary.MTSummaryCardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The program's start, as the README's start command runs it: the manifest's application and
// launcher, as a fresh install opens them; prints the screen it reaches and its visible text.
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun aFreshInstallGoesFromTheLauncherToOnboarding() {
        val app = ApplicationProvider.getApplicationContext<MTApplication>()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MTStartupActivity::class.java.name, launcher.component!!.className)

        // No passcode yet: the launcher logs out, and the logout relaunches it for onboarding.
        val startupController = Robolectric.buildActivity(MTStartupActivity::class.java, launcher).setup()
        val startup = startupController.get()
        var next: Intent? = null
        repeat(300) {
            if (next == null) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle(); next = shadowOf(startup).nextStartedActivity }
        }
        assertTrue(next!!.getBooleanExtra("logout", false))
        // The relaunch finishes in onCreate, so (as on a device) it is never resumed.
        val relaunchedController = Robolectric.buildActivity(MTStartupActivity::class.java, next).create()
        val opened = shadowOf(relaunchedController.get()).nextStartedActivity
        // Both launchers finished themselves; their windows go, as on a device.
        startupController.pause().stop().destroy()
        relaunchedController.destroy()
        assertEquals(OnboardingActivity::class.java.name, opened.component!!.className)
        show(Robolectric.buildActivity(OnboardingActivity::class.java, opened).setup().get())
    }

    @Test
    fun aGuestWhoSignsUpAndSetsAPasscodeReachesHome() {
        val home = SignedInApp.signUp()
        assertEquals(MTSummaryCardActivity::class.java.name, home.component!!.className)
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(root)
        println("Screen: ${activity.javaClass.simpleName}; text: ${texts.joinToString(" | ")}")
    }
}
