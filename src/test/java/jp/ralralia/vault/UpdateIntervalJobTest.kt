package jp.ralralia.vault

import android.view.View
import android.widget.RadioButton
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.sync.SyncGuestWorker
import jp.ralralia.vault.VaultScreens.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.StubServer

// A tall screen, so that the settings list lays out all its rows.
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class UpdateIntervalJobTest {
    @Test
    fun aFreeGuestCannotChooseAndASubscribersChoiceIsSavedOnTheServer() {
        SignedInApp.signUp()
        val record = VaultScreens.linkedBank()
        val free = Robolectric.buildActivity(CredentialSettingsActivity::class.java, VaultScreens.openFromVault("bank")).setup().get()
        texts(free) { "Refresh interval" in it }
        VaultScreens.click(free, "Refresh interval")
        // The free plan has no background refresh here: the choices are shown disabled.
        assertTrue("Not available for this service" in texts(free) { "Daily" in it })
        assertFalse(ArrayList<View>().also { free.window.decorView.findViewsWithText(it, "Daily", View.FIND_VIEWS_WITH_TEXT) }.single { it is RadioButton }.isEnabled)

        // Subscribed elsewhere: the guest's sync brings the plan, and the choice goes to the server.
        synchronized(StubServer.store) { StubServer.store.guestByEmail("guest@example.com").subscriptionLevel = "grow" }
        VaultScreens.sync(SyncGuestWorker::class.java)
        val paid = Robolectric.buildActivity(CredentialSettingsActivity::class.java, VaultScreens.openFromVault("bank")).setup().get()
        texts(paid) { "Refresh interval" in it }
        VaultScreens.click(paid, "Refresh interval")
        texts(paid) { "Choose how often this service is refreshed." in it }
        VaultScreens.click(paid, "Weekly")
        texts(paid) { synchronized(StubServer.store) { record.updateInterval } == 0 }
        assertEquals(0, synchronized(StubServer.store) { record.updateInterval })
    }
}
