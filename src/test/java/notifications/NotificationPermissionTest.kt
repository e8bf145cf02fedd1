/*
 * Checks the fragment function requestPermission. When shouldShowRationale holds, it starts the
 * app-details settings screen for this package and never launches the permission request. A bare
 * FragmentActivity hosts AskingFragment, whose launcher is registered as a field initializer: the
 * activity-result API requires registration before the fragment is created.
 */
package notifications

import android.Manifest
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// After a denial, the banner's tap (requestPermission, as NotificationListFragment calls it) opens the
// app's settings instead of asking again.
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionTest {

    class AskingFragment : Fragment() {
        val launcher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {}
    }

    private fun attached(): Pair<FragmentActivity, AskingFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = AskingFragment()
        // commitNow attaches the headless fragment synchronously, so it and its launcher are
        // usable right away.
        activity.supportFragmentManager.beginTransaction().add(fragment, "asking").commitNow()
        return activity to fragment
    }

    @Test
    fun afterADenialOpensTheAppSettingsInstead() {
        val (activity, fragment) = attached()
        // Robolectric's rationale flag for POST_NOTIFICATIONS stands for a prior denial.
        shadowOf(activity.packageManager)
            .setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        assertTrue(fragment.shouldShowRationale())

        fragment.requestPermission(fragment.launcher)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
        assertEquals("package:" + activity.packageName, started.data.toString())
        // A null last request shows the launcher never asked for the permission.
        assertNull(shadowOf(activity).lastRequestedPermission)
    }
}
