/*
 * Drives the onboarding login form under Robolectric against StubServer, which is given a guest
 * before the activity starts. Each step clicks a view, then awaitDialog polls until the navigation
 * host shows the expected dialog message and dismisses it, so the next step starts with no dialog
 * open. A wrong password brings the failure dialog. The cancel button requests a reset, whose mail
 * StubServer records. The right password starts the next activity.
 */
package jp.ralralia.onboarding

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import jp.ralralia.network.client.model.GuestCreateInput
import jp.ralralia.network.client.model.GuestCreateWrapper
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.SignedInApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer

// Logging in from a fresh install's onboarding, against a guest the server replacement holds.
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {
    @After
    fun tearDown() = StubServer.stop()

    /**
     * Reads the message of the last DialogFragment among the nav host's children. Returns null
     * when no dialog is shown or it has no android.R.id.message view.
     */
    private fun shownDialogText(activity: OnboardingActivity): String? {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val dialog = host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()?.dialog ?: return null
        return dialog.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    private fun awaitDialog(activity: OnboardingActivity, text: String) {
        // Polls up to 600 times with 50 ms sleeps, about 30 seconds, idling the app between
        // checks. The assertion after the loop reports the last text seen.
        repeat(600) { if (shownDialogText(activity) != text) { Thread.sleep(50); SignedInApp.idle() } }
        assertEquals(text, shownDialogText(activity))
        // Dismissing every dialog keeps an old message from satisfying a later awaitDialog call.
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
            .filterIsInstance<DialogFragment>().forEach { it.dismissNow() }
    }

    @Test
    fun aWrongPasswordIsRefusedAResetIsMailedAndTheRightOneGoesOnToThePasscode() {
        StubServer.start()
        // Creates the guest with password1, the password the final step enters.
        StubServer.store.signUp(StubServer.gson.toJsonTree(GuestCreateWrapper(GuestCreateInput("taro@example.com", "password1", "ja_JP", "JP", "JPY", apiKey = "app"))).asJsonObject)
        val onboarding = SignedInApp.onboarding()
        val activity = onboarding.get()
        activity.findViewById<View>(R.id.login_button).performClick()
        SignedInApp.idle()
        // Destructures in list order: input_layout gives the e-mail field and name_input_layout
        // the password field.
        val (email, password) = listOf(R.id.input_layout, R.id.name_input_layout).map { activity.findViewById<TextInputLayout>(it).editText!! }
        val logIn = activity.findViewById<View>(R.id.ok_button)
        assertFalse(logIn.isEnabled) // no e-mail yet

        email.setText("taro@example.com")
        password.setText("wrong-password")
        SignedInApp.idle()
        logIn.performClick()
        awaitDialog(activity, activity.getString(R.string.login_failed_message))

        activity.findViewById<View>(R.id.cancel_button).performClick()
        awaitDialog(activity, activity.getString(R.string.reset_sent_message))
        // single fails unless exactly one recorded mail targets the password reset path; its first
        // component must be the login e-mail.
        assertEquals("taro@example.com", StubServer.mails().single { "/guests/password.json" in it.second }.first)

        password.setText("password1")
        SignedInApp.idle()
        logIn.performClick()
        val next = SignedInApp.nextStarted(activity)
        assertEquals(OnboardingHostActivity::class.java.name, next.component!!.className)
    }
}
