package jp.ralralia.setting

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.crypto.EncryptedPreferencesHolder
import app.intent.IntentFactoryImpl
import app.prefs.LockStateStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.TimeUnit
import jp.ralralia.onboarding.OnboardingActivity
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.MTApplication
import jp.ralralia.ralralia.view.MTStartupActivity
import jp.ralralia.sync.SyncCredentialsWorker
import jp.ralralia.ralralia.common.SignedInApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import server.StubServer
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// The account settings menu as the router opens it for a signed-in guest (passcode 2580), and the
// screens its passcode-protected rows open.
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val menuController by lazy { Robolectric.buildActivity(AccountSettingsActivity::class.java, IntentFactoryImpl().forHelpActivity(app)).setup() }
    private val menu get() = menuController.get()
    private val host get() = menu.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment

    @After
    fun tearDown() {
        StubServer.stop()
        FirebaseRemoteConfig.getInstance().values.remove("feature_csp_v2")
    }

    private fun texts(view: View = menu.window.decorView): List<TextView> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull(view as? TextView)

    private fun await(done: () -> Boolean) {
        repeat(600) { if (done()) return; Thread.sleep(50); SignedInApp.idle() }
        error("timed out")
    }

    /** Taps the menu row with this title (scrolling down to it) and answers its passcode prompt, if it has one. */
    private fun openRow(title: String, passcode: String? = "2580") {
        await { texts().any { it.text == title }.also { if (!it) menu.findViewById<ViewGroup?>(R.id.recycler_view)?.scrollBy(0, 150) } }
        (texts().first { it.text == title }.parent.parent as View).performClick()
        SignedInApp.idle()
        if (passcode == null) return
        val prompt = (host.childFragmentManager.findFragmentByTag("PasscodeProtectedDialog") as DialogFragment).dialog as AlertDialog
        texts(prompt.window!!.decorView).filterIsInstance<EditText>().single().setText(passcode)
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        SignedInApp.idle()
    }

    private fun started(): Intent = SignedInApp.nextStarted(menu)

    // One guest goes through the menu's jobs in turn: each sign-up takes the whole start.
    @Test
    fun theMenuShowsTheGuestAndItsProtectedRowsOpenTheirScreens() {
        SignedInApp.signUp(email = "menu@example.com", password = "password1")
        await { texts().any { it.text == "menu@example.com" } }
        openRow("E-mail address", passcode = "1111")
        assertNotNull(host.childFragmentManager.findFragmentByTag("PasscodeIncorrectDialog"))
        openRow("E-mail address")
        assertEquals(R.id.changeEmailFragment, host.navController.currentDestination!!.id)
        host.navController.popBackStack()

        // Change password: a mismatch keeps the form closed; the new password is the server's.
        openRow("Password")
        val form = Robolectric.buildActivity(MTChangePasswordActivity::class.java, started()).setup().get()
        val confirm = form.findViewById<EditText>(R.id.confirm_password)
        val submit = form.findViewById<View>(R.id.submit_button)
        form.findViewById<EditText>(R.id.current_password).setText("password1")
        form.findViewById<EditText>(R.id.new_password).setText("newpass22")
        confirm.setText("newpass33")
        SignedInApp.idle()
        assertEquals("The passwords do not match.", form.findViewById<TextView>(R.id.confirm_password_error).text.toString())
        assertFalse(submit.isEnabled)
        confirm.setText("newpass22")
        SignedInApp.idle()
        submit.performClick()
        await { runCatching { StubServer.store.logIn("menu@example.com", "newpass22") }.isSuccess }
        assertFalse(runCatching { StubServer.store.logIn("menu@example.com", "password1") }.isSuccess)

        // The passcode lock timeout: the chosen row is stored, and the menu shows it on return.
        openRow("Passcode lock timeout")
        val timeouts = Robolectric.buildActivity(MTChangePasscodeTimeoutActivity::class.java, started()).setup().get()
        timeouts.findViewById<View>(R.id.timeout_30).performClick()
        assertTrue(timeouts.isFinishing)
        assertEquals(30L, LockStateStore(app).loadTimes().lockAfterSeconds)
        menuController.pause().stop().start().resume()
        await { texts().any { it.text == "After 30 seconds" } }
    }

    // The e-mail form sends a valid new address to the server replacement; the spending period
    // screen keeps the chosen start of the week and shows it.
    @Test
    fun theEmailFormAndTheSpendingPeriodSaveTheirChoices() {
        // The spending period row is listed while Remote Config turns it on.
        FirebaseRemoteConfig.getInstance().values["feature_csp_v2"] = "true"
        SignedInApp.signUp(email = "forms@example.com")
        openRow("E-mail address")
        val email = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        email.findViewById<EditText>(R.id.input_field).setText("moved@example.com")
        SignedInApp.idle()
        email.findViewById<View>(R.id.submit_button).performClick()
        await { StubServer.store.guestByEmail("forms@example.com").unconfirmedEmail == "moved@example.com" }
        await { texts((ShadowDialog.getLatestDialog() ?: return@await false).window!!.decorView).any { it.text == "Confirmation sent" } }
        ShadowDialog.getLatestDialog().dismiss()
        host.navController.popBackStack()

        openRow("Spending period", passcode = null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // its rows' listeners bind on the next frame
        val screen = host.childFragmentManager.primaryNavigationFragment!!
        val period = screen.requireView()
        period.findViewById<View>(R.id.start_of_week_row).performClick()
        SignedInApp.idle()
        val weekdays = (screen.childFragmentManager.findFragmentByTag("StartOfWeekSelectionDialog") as DialogFragment).dialog as AlertDialog
        weekdays.listView.performItemClick(null, 3, 3)
        weekdays.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await { period.findViewById<TextView>(R.id.first_value_label).text == "Wednesday" }
    }

    // A new start of the week queues the spending sync again, so the spending figures follow the new
    // periods (the screen's opening queued it once already).
    @Test
    fun aNewStartOfTheWeekQueuesTheSpendingSyncAgain() {
        FirebaseRemoteConfig.getInstance().values["feature_csp_v2"] = "true"
        SignedInApp.signUp(email = "period@example.com")
        openRow("Spending period", passcode = null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val screen = host.childFragmentManager.primaryNavigationFragment!!
        val sync = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("worker:sync_spending").get().map { it.id } }
        val opened = sync()
        screen.requireView().findViewById<View>(R.id.start_of_week_row).performClick()
        SignedInApp.idle()
        val weekdays = (screen.childFragmentManager.findFragmentByTag("StartOfWeekSelectionDialog") as DialogFragment).dialog as AlertDialog
        weekdays.listView.performItemClick(null, 3, 3)
        weekdays.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await { sync() != opened }
    }

    // Log out, confirmed: nothing of the guest stays (the store is locked and its key gone, its
    // preferences are cleared, its credentials' pending sync is cancelled), and the next sign-up on
    // this install starts clean.
    @Test
    fun loggingOutLeavesNothingOfTheGuestAndTheNextSignUpStartsClean() {
        SignedInApp.signUp(email = "leaving@example.com")
        // A credentials sync that has not run yet (a bank's return queues one).
        val work = WorkManager.getInstance(app)
        work.enqueueUniqueWork("worker:sync_credentials", ExistingWorkPolicy.KEEP,
            OneTimeWorkRequest.Builder(SyncCredentialsWorker::class.java).setInitialDelay(1, TimeUnit.HOURS).build())
        val prefs = app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)
        openRow("Log out", passcode = null)
        ((host.childFragmentManager.findFragmentByTag("ConfirmationDialog") as DialogFragment).dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val relaunch = started()
        assertTrue(relaunch.getBooleanExtra("logout", false))
        // The guest's settings go; the push token's reset, which follows, leaves its empty mark.
        await { prefs.all == mapOf("SYNCED_TOKEN" to "EMPTY_TOKEN") }
        assertEquals(WorkInfo.State.CANCELLED, work.getWorkInfosForUniqueWork("worker:sync_credentials").get().single().state)
        assertFalse((app as MTApplication).secretKeyManager.isUnlocked())
        assertFalse(EncryptedPreferencesHolder(app).preferences.contains("crypto.key.realm"))

        menuController.pause().stop().destroy()
        val startup = Robolectric.buildActivity(MTStartupActivity::class.java, relaunch).create()
        SignedInApp.signUp(email = "next@example.com",
            from = Robolectric.buildActivity(OnboardingActivity::class.java, SignedInApp.nextStarted(startup.get())).setup())
        val next = Robolectric.buildActivity(AccountSettingsActivity::class.java, IntentFactoryImpl().forHelpActivity(app)).setup().get()
        await { texts(next.window.decorView).any { it.text == "next@example.com" } }
    }

    // Change passcode: a second entry that differs is refused and the screen starts over; the new
    // passcode entered twice replaces the old one, which the menu's prompt then refuses.
    @Test
    fun aChangedPasscodeReplacesTheOldOneAndAMismatchStartsOver() {
        SignedInApp.signUp(email = "passcode@example.com")
        openRow("Change passcode")
        val screen = Robolectric.buildActivity(jp.ralralia.onboarding.OnboardingHostActivity::class.java, started()).setup().get()
        fun enter(passcode: String, until: () -> Boolean) {
            passcode.forEach { screen.window.decorView.findViewWithTag<View>(it.toString()).performClick() }
            repeat(400) { if (!until()) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25)) } }
            assertTrue(until())
        }
        fun shows(text: String) = { texts(screen.window.decorView).any { it.text == text && it.isShown } }
        enter("1357", shows("Enter the passcode again"))
        enter("2468", shows("The passcodes did not match. Please start again."))
        enter("1357", shows("Enter the passcode again"))
        // Where the device has biometrics, the screen then offers biometric unlock; the guest declines.
        enter("1357") {
            screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull { it.dialog is AlertDialog }
                ?.let { (it.dialog as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick() }
            screen.isFinishing
        }
        openRow("Passcode lock timeout", passcode = "2580")
        assertNotNull(host.childFragmentManager.findFragmentByTag("PasscodeIncorrectDialog"))
        openRow("Passcode lock timeout", passcode = "1357")
        assertEquals(MTChangePasscodeTimeoutActivity::class.java.name, started().component!!.className)
    }
}
