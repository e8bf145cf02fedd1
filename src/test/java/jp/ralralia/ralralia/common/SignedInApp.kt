package jp.ralralia.ralralia.common

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import jp.ralralia.onboarding.OnboardingActivity
import jp.ralralia.ralralia.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.StubServer
import java.time.Duration

/**
 * Takes the program from its start to "unlocked, a guest signed in on the server replacement", as a
 * user does: the launcher sends a fresh install to onboarding, where the guest signs up, confirms,
 * and sets a passcode twice. Returns the intent that the passcode screen starts (the home screen).
 * Afterwards the guest's token and profile are in the encrypted store, which is open: a test then
 * opens its screen with the intent the program's router makes for it.
 */
object SignedInApp {
    private val app get() = ApplicationProvider.getApplicationContext<MTApplication>()

    fun idle(times: Int = 1) = repeat(times) { shadowOf(Looper.getMainLooper()).idle() }

    /** Waits (up to five seconds) for the activity to start another one. */
    fun nextStarted(activity: Activity): Intent {
        repeat(100) {
            idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        error("${activity.javaClass.simpleName} started nothing")
    }

    fun signUp(email: String = "guest@example.com", password: String = "password1", passcode: String = "2580"): Intent {
        StubServer.start()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val startup = Robolectric.buildActivity(jp.ralralia.ralralia.view.MTStartupActivity::class.java, launcher).setup()
        // The relaunch finishes in onCreate, so (as on a device) it is never resumed.
        val relaunch = Robolectric.buildActivity(jp.ralralia.ralralia.view.MTStartupActivity::class.java, nextStarted(startup.get())).create()
        val onboardingIntent = nextStarted(relaunch.get())
        close(startup)
        relaunch.destroy()
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, onboardingIntent).setup()
        val activity = onboarding.get()
        activity.findViewById<View>(R.id.sign_up_button).performClick()
        idle()
        val inputs = mutableListOf<EditText>().also { collect(activity.window.decorView, it) }
        inputs[0].setText(email)
        inputs[1].setText(password)
        idle()
        activity.findViewById<View>(R.id.action_button).performClick()
        idle()
        positiveButtonOfDialog(activity).performClick()
        val passcodeIntent = nextStarted(activity)
        close(onboarding)
        val passcodeScreen = Robolectric.buildActivity(
            Class.forName(passcodeIntent.component!!.className).asSubclass(Activity::class.java), passcodeIntent,
        ).setup()
        repeat(2) {
            passcode.forEach { digit -> passcodeScreen.get().window.decorView.findViewWithTag<View>(digit.toString()).performClick() }
            // The view model's state arrives from a background dispatcher, and the screen submits
            // a filled passcode 48 ms after that.
            repeat(6) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        }
        // Then the screen offers biometric unlock; the guest declines.
        var offer: DialogFragment? = null
        repeat(200) {
            if (offer == null) {
                Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                offer = (passcodeScreen.get() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull { it.dialog is AlertDialog }
            }
        }
        (offer!!.dialog as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        val home = nextStarted(passcodeScreen.get())
        close(passcodeScreen)
        return home
    }

    private fun positiveButtonOfDialog(activity: FragmentActivity): View {
        val dialog = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<DialogFragment>().single().dialog as AlertDialog
        return dialog.getButton(AlertDialog.BUTTON_POSITIVE)
    }

    private fun collect(view: View, into: MutableList<EditText>) {
        if (view is EditText) into += view
        if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it), into) }
    }

    // Finished screens go, as on a device.
    private fun close(vararg controllers: ActivityController<*>) = controllers.forEach { it.pause().stop().destroy() }
}
