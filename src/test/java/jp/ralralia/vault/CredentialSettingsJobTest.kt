/*
 * Both tests sign up, link the bank and build its settings screen from the intent the vault row
 * starts. One checks the rows shown and that "Archive or delete" starts the archive screen; the
 * other follows the premium hint's dialog to the paywall.
 */
package jp.ralralia.vault

import androidx.appcompat.app.AlertDialog
import jp.ralralia.paywall.PaywallActivity
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.vault.VaultScreens.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

// A tall screen, so that the settings list lays out all its rows.
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class CredentialSettingsJobTest {
    @Test
    fun aLinkedServicesRowOpensItsSettingsWithItsAccountAndAccessesAndTheArchiveScreen() {
        SignedInApp.signUp()
        VaultScreens.linkedBank()
        val opened = VaultScreens.openFromVault("bank")
        assertEquals(CredentialSettingsActivity::class.java.name, opened.component!!.className)

        val settings = Robolectric.buildActivity(CredentialSettingsActivity::class.java, opened).setup().get()
        // containsAll ignores order and any extra texts, so only the presence of each row is
        // checked.
        val shown = texts(settings) { "Recent accesses" in it }
        assertTrue(shown.toString(), shown.containsAll(listOf("bank settings", "Settings", "Refresh interval", "Archive or delete",
            "Accounts", "bank", "Recent accesses", "Succeeded")))
        VaultScreens.click(settings, "Archive or delete")
        assertEquals(MTArchiveCredentialActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFreeGuestsPremiumHintOffersTheUpgradeThatOpensThePaywall() {
        SignedInApp.signUp()
        VaultScreens.linkedBank()
        val settings = Robolectric.buildActivity(CredentialSettingsActivity::class.java, VaultScreens.openFromVault("bank")).setup().get()
        texts(settings) { HINT in it }
        VaultScreens.click(settings, HINT)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        SignedInApp.idle()
        assertEquals(PaywallActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

    private companion object {
        /**
         * One constant serves both the wait and the click, so both match the same row text.
         */
        const val HINT = "Premium refreshes your services for you"
    }
}
