/*
 * Builds ChangeEmailViewModel over a signed-in API and a realm holding that guest, binds it to the
 * change_email layout, and drives it by typing into the form and clicking. Because the form and
 * the view model are properties, each test gets new ones. idle lets the main looper and background
 * work settle between steps.
 */
package jp.ralralia.setting

import android.os.Looper
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import ui.databinding.TextInputFormBindingImpl
import app.account.store.GuestQueries
import app.account2.GuestProfile
import jp.ralralia.setting.email.ChangeEmailError
import jp.ralralia.setting.email.ChangeEmailState
import jp.ralralia.setting.email.ChangeEmailViewModel
import jp.ralralia.vault.realmWith
import jp.ralralia.vault.signedInApi
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer

// Change e-mail as the screen runs it: the view model checks the address and the server keeps it.
@RunWith(RobolectricTestRunner::class)
class ChangeEmailViewModelTest {
    /**
     * This init runs before the property initialisers that follow it, so Mavericks is set up
     * before the view model is constructed.
     */
    init {
        Mavericks.initialize(ApplicationProvider.getApplicationContext())
    }

    private val api = signedInApi()
    /**
     * The profile is filled from the server's current guest, so the realm holds the same guest the
     * API is signed in as.
     */
    private val guest = GuestProfile().apply { updateFromGuest(api.client.getCurrentGuest().blockingFirst().guest) }
    private val viewModel = ChangeEmailViewModel(ChangeEmailState(), GuestQueries(realmWith(guest)), api)

    // The change_email form as the fragment binds it, handing its text and clicks to the view model.
    private val form = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), com.google.android.material.R.style.Theme_MaterialComponents_Light).let {
        TextInputFormBindingImpl(null, LayoutInflater.from(it).inflate(jp.ralralia.ralralia.R.layout.change_email, null))
    }.apply {
        setViewModel(viewModel)
        // Applying bindings at once attaches the form's listeners before any test types into it.
        executePendingBindings()
    }

    @After
    fun tearDown() = StubServer.stop()

    /**
     * Runs at least 10 rounds of a 30 ms sleep plus a looper idle, then stops at the first round
     * where until holds. After 100 rounds it returns without failing, leaving the next assertion
     * to catch a state that never arrived.
     */
    private fun idle(until: () -> Boolean = { true }) {
        repeat(100) {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idle()
            if (it >= 9 && until()) return
        }
    }

    @Test
    fun theNewAddressIsSavedOnTheServer() {
        // The guest's e-mail reaches the state asynchronously, so the test waits for it before
        // typing.
        idle { withState(viewModel) { it.guestEmail }.isNotEmpty() }
        withState(viewModel) { assertEquals("vault@example.com", it.guestEmail) }
        form.inputField.setText("moved@example.com")
        idle()
        form.submitButton.performClick()
        idle { viewModel.resultLive().value != null }
        assertEquals("moved@example.com", viewModel.resultLive().value!!.getOrThrow())
        // The server holds the new address as unconfirmed.
        assertEquals("moved@example.com", api.client.getCurrentGuest().blockingFirst().guest.unconfirmedEmail)
    }

    @Test
    fun anInvalidOrEmptyAddressIsRefusedUntilAValidOneIsTyped() {
        form.inputField.setText("not-an-address")
        idle()
        withState(viewModel) {
            assertSame(ChangeEmailError.EmailIsInvalid, it.error)
            // An invalid address both sets an error and disables the change.
            assertFalse(it.canChangeEmail)
        }
        form.inputField.setText("")
        idle()
        withState(viewModel) { assertSame(ChangeEmailError.EmailIsEmpty, it.error) }
        form.inputField.setText("moved@example.com")
        idle()
        withState(viewModel) { assertTrue(it.canChangeEmail) }
    }
}
