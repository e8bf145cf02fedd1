package jp.ralralia.vault

import app.intent.IntentFactoryImpl
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.vault.VaultScreens.app
import jp.ralralia.vault.VaultScreens.texts
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ManualAccountJobTest {
    @Test
    fun aNamedManualAccountIsCreatedAndAnEmptyNameIsRefused() {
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
        val vault = Robolectric.buildActivity(MTVaultActivity::class.java, IntentFactoryImpl().forVaultActivity(app)).setup().get()
        assertTrue("Wallet" in texts(vault) { "Wallet" in it })
    }
}
