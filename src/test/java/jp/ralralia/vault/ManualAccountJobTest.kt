package jp.ralralia.vault

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.intent.IntentFactoryImpl
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.vault.VaultScreens.app
import jp.ralralia.vault.VaultScreens.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.StubServer

// A tall screen, so that the settings list lays out all its rows.
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class ManualAccountJobTest {
    @Test
    fun aNamedManualAccountIsCreatedEditedAndDeletedAndAnEmptyNameIsRefused() {
        SignedInApp.signUp()
        val activity = Robolectric.buildActivity(ManualAccountActivity::class.java, IntentFactoryImpl().forManualAccountActivity(app)).setup().get()
        SignedInApp.idle()
        assertFalse(activity.binding.saveButton.isEnabled)
        activity.binding.branchView.setText("Wallet")
        SignedInApp.idle()
        assertTrue(activity.binding.saveButton.isEnabled)
        activity.binding.saveButton.performClick()
        // The overlay says so once the server replacement has created the account.
        assertTrue("Saved" in texts(activity) { "Saved" in it })
        // The server holds it under the guest's manual credential, so the sync keeps it and the vault lists it.
        VaultScreens.sync()
        val opened = VaultScreens.openFromVault("Wallet")

        // Its row in the manual service's settings opens the form on the stored account, which saves a new name.
        val settings = Robolectric.buildActivity(CredentialSettingsActivity::class.java, opened).setup().get()
        texts(settings) { "Wallet" in it }
        VaultScreens.click(settings, "Wallet")
        val edit = shadowOf(settings).nextStartedActivity
        val form = Robolectric.buildActivity(ManualAccountActivity::class.java, edit).setup().get()
        texts(form) { "Wallet" in it }
        form.binding.branchView.setText("Pocket")
        SignedInApp.idle()
        form.binding.saveButton.performClick()
        val stored = { synchronized(StubServer.store) { StubServer.store.accounts.values.filter { it.nickname in setOf("Wallet", "Pocket") } } }
        texts(form) { "Saved" in it }
        assertEquals(listOf("Pocket"), stored().map { it.nickname })

        // Deleting it, once confirmed, removes it from the server replacement.
        val again = Robolectric.buildActivity(ManualAccountActivity::class.java, edit).setup().get()
        again.binding.confirmButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        texts(again) { stored().isEmpty() }
        assertEquals(emptyList<Any>(), stored())
    }
}
