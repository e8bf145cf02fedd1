package jp.ralralia.setting

import android.os.Looper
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
    init {
        Mavericks.initialize(ApplicationProvider.getApplicationContext())
    }

    private val api = signedInApi()
    private val guest = GuestProfile().apply { updateFromGuest(api.client.getCurrentGuest().blockingFirst().guest) }
    private val viewModel = ChangeEmailViewModel(ChangeEmailState(), GuestQueries(realmWith(guest)), api)

    @After
    fun tearDown() = StubServer.stop()

    private fun idle() {
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theNewAddressIsSavedOnTheServer() {
        idle()
        withState(viewModel) { assertEquals("vault@example.com", it.guestEmail) }
        viewModel.onTextChanged("moved@example.com")
        idle()
        viewModel.submit()
        idle()
        assertEquals("moved@example.com", viewModel.resultLive().value!!.getOrThrow())
        assertEquals("moved@example.com", api.client.getCurrentGuest().blockingFirst().guest.unconfirmedEmail)
    }

    @Test
    fun anInvalidOrEmptyAddressIsRefusedUntilAValidOneIsTyped() {
        viewModel.onTextChanged("not-an-address")
        idle()
        withState(viewModel) {
            assertSame(ChangeEmailError.EmailIsInvalid, it.error)
            assertFalse(it.canChangeEmail)
        }
        viewModel.onTextChanged("")
        idle()
        withState(viewModel) { assertSame(ChangeEmailError.EmailIsEmpty, it.error) }
        viewModel.onTextChanged("moved@example.com")
        idle()
        withState(viewModel) { assertTrue(it.canChangeEmail) }
    }
}
