/*
 * Opens the linked bank's settings, taps its account row, changes the nickname and the summary
 * switch, saves, and checks the one account in StubServer's store whose credentialId is the
 * record's id.
 */
package jp.ralralia.vault

import androidx.appcompat.widget.SwitchCompat
import android.widget.EditText
import jp.ralralia.network.client.model.AccountStatus
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.vault.VaultScreens.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.StubServer

// A tall screen, so that the settings list lays out all its rows.
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class EditAccountJobTest {
    @Test
    fun aLinkedAccountsRowOpensItsFormWhoseNicknameAndSummaryChoiceAreSavedOnTheServer() {
        SignedInApp.signUp()
        val record = VaultScreens.linkedBank()
        val settings = Robolectric.buildActivity(CredentialSettingsActivity::class.java, VaultScreens.openFromVault("bank")).setup().get()
        texts(settings) { "Accounts" in it }
        VaultScreens.click(settings, "bank")
        val nickname = settings.findViewById<EditText>(R.id.edit_account_nickname)
        // The current nickname must be loaded before it is replaced.
        texts(settings) { nickname.text.toString() == "bank" }
        nickname.setText("Salary")
        // Turning off show-in-summary is saved as AccountStatus.Closed, as the last assert checks.
        settings.findViewById<SwitchCompat>(R.id.edit_account_show_in_summary).isChecked = false
        VaultScreens.click(settings, "Save")
        // The lambda reads the store again, under its lock, on every call; single fails unless
        // exactly one account belongs to the credential.
        val account = { synchronized(StubServer.store) { StubServer.store.accounts.values.single { it.credentialId == record.id } } }
        texts(settings) { account().nickname == "Salary" }
        assertEquals("Salary" to AccountStatus.Closed, account().nickname to account().status)
    }
}
