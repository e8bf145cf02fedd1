package jp.ralralia.ralralia.common

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.test.core.app.ApplicationProvider
import jp.ralralia.onboarding.OnboardingActivity
import jp.ralralia.ralralia.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import app.auth3.RealmMigrations
import app.auth3.buildConfiguration
import app.crypto.SuccessResult
import io.realm.Realm
import io.realm.RealmConfiguration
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

    /** Idles and lays the screen out at 1080x1920 until done holds (up to thirty seconds). */
    fun settle(activity: Activity, done: () -> Boolean) = repeat(600) {
        idle()
        activity.window.decorView.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
        if (done()) return
        Thread.sleep(50)
    }

    /** Waits (up to thirty seconds) for the activity to start another one. */
    fun nextStarted(activity: Activity): Intent {
        repeat(600) {
            idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        error("${activity.javaClass.simpleName} started nothing")
    }

    /** A fresh install's start: the launcher sends it through the logout relaunch to onboarding. */
    fun onboarding(): ActivityController<OnboardingActivity> {
        // A fresh install has no work of another install running: the earlier test's work ends first.
        earlierWork?.let { work ->
            repeat(300) { if (work.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.RUNNING, WorkInfo.State.BLOCKED)).get().isNotEmpty()) Thread.sleep(100) }
        }
        // A process starts WorkManager with the application's configuration; the JVM keeps an earlier test's.
        if (WorkManagerImpl.getInstance()?.applicationContext !== app) {
            WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        }
        // FileProvider keeps each authority's roots for the JVM: an earlier test's app had other directories.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // A fresh install holds no realm file; the Realm stand-in keeps its realms for the whole JVM.
        Realm.deleteRealm(RealmConfiguration.Builder().build())
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val startup = Robolectric.buildActivity(jp.ralralia.ralralia.view.MTStartupActivity::class.java, launcher).setup()
        // The relaunch finishes in onCreate, so (as on a device) it is never resumed.
        val relaunch = Robolectric.buildActivity(jp.ralralia.ralralia.view.MTStartupActivity::class.java, nextStarted(startup.get())).create()
        val onboardingIntent = nextStarted(relaunch.get())
        close(startup)
        relaunch.destroy()
        return Robolectric.buildActivity(OnboardingActivity::class.java, onboardingIntent).setup()
    }

    /** The WorkManager of the test that signed up before: the JVM keeps it, and its work, running. */
    private var earlierWork: WorkManager? = null

    /** From a fresh install's start, or [from] the onboarding that a log-out on this install relaunched. */
    fun signUp(email: String = "guest@example.com", password: String = "password1", passcode: String = "2580",
               from: ActivityController<OnboardingActivity>? = null): Intent {
        if (from == null) StubServer.start()
        val onboarding = from ?: onboarding()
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
        // The view model's state arrives from a background dispatcher, and the screen submits a
        // filled passcode 48 ms after that: each entry waits for the screen's answer.
        val screen = passcodeScreen.get() as FragmentActivity
        val again = screen.getString(R.string.passcode_confirm)
        enter(screen, passcode)
        waitUntil { screen.window.decorView.findViewsWithText(again).isNotEmpty() }
        enter(screen, passcode)
        // Then, where the device has biometrics, the screen offers biometric unlock; the guest
        // declines. Either way it goes on to home.
        val home = waitFor {
            screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull { it.dialog is AlertDialog }
                ?.let { (it.dialog as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick() }
            shadowOf(screen).nextStartedActivity
        }
        close(passcodeScreen)
        // Unlocking queued the sync chain; a refresh asked for while it still runs is dropped (KEEP).
        earlierWork = WorkManager.getInstance(app)
        awaitSync()
        return home
    }

    /** Waits (up to a minute) until the sync chain (unlocking's or home's refresh's) is through. */
    fun awaitSync() {
        val work = WorkManager.getInstance(app)
        repeat(600) { if (!work.getWorkInfosForUniqueWork("worker:sync_refresh_all").get().all { it.state.isFinished }) { Thread.sleep(100); idle() } }
    }

    /** Reads the encrypted store with the key that unlocking loaded. */
    fun <T> store(read: (Realm) -> T): T =
        Realm.getInstance((app.secretKeyManager.state.value as SuccessResult).value.buildConfiguration(RealmMigrations(), true)).use(read)

    private fun enter(screen: Activity, passcode: String) =
        passcode.forEach { digit -> screen.window.decorView.findViewWithTag<View>(digit.toString()).performClick() }

    private fun View.findViewsWithText(text: String) = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }

    /** Runs the main looper, its clock included, until [found] answers (up to twenty seconds). */
    private fun <T : Any> waitFor(found: () -> T?): T {
        repeat(400) {
            found()?.let { return it }
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
        }
        val shown = (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<android.widget.TextView>(android.R.id.message)?.text
        return found() ?: error("the passcode screen did not answer; last dialog: $shown")
    }

    private fun waitUntil(holds: () -> Boolean) { waitFor { if (holds()) Unit else null } }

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
