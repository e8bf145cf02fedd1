package jp.ralralia.ralralia.view

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import jp.ralralia.onboarding.OnboardingActivity
import jp.ralralia.ralralia.common.MTApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The program's start: the manifest's application and launcher, as a fresh install opens them.
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun aFreshInstallGoesFromTheLauncherToOnboarding() {
        val app = ApplicationProvider.getApplicationContext<MTApplication>()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MTStartupActivity::class.java.name, launcher.component!!.className)

        // No passcode yet: the launcher logs out, and the logout relaunches it for onboarding.
        val startup = Robolectric.buildActivity(MTStartupActivity::class.java, launcher).setup().get()
        var next: Intent? = null
        repeat(50) {
            if (next == null) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle(); next = shadowOf(startup).nextStartedActivity }
        }
        assertTrue(next!!.getBooleanExtra("logout", false))
        val relaunched = Robolectric.buildActivity(MTStartupActivity::class.java, next).setup().get()
        assertEquals(OnboardingActivity::class.java.name, shadowOf(relaunched).nextStartedActivity.component!!.className)
        Robolectric.buildActivity(OnboardingActivity::class.java).setup()
    }
}
