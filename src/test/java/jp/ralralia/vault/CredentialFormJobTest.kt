/*
 * Fills the bank's credential form, opened with an intent from InputCredentialIntents, and checks
 * that the save button follows the required fields. Saving must create one credential in
 * StubServer's store with the typed login, and queue the unique credentials sync work.
 */
package jp.ralralia.vault

import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.work.WorkManager
import jp.ralralia.ralralia.R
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
import java.time.Duration
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class CredentialFormJobTest {
    @Test
    fun theFilledFormLinksTheServiceOnTheServerAndSchedulesItsSyncAnEmptyRequiredFieldIsRefused() {
        SignedInApp.signUp()
        VaultScreens.sync()
        val bank = StubServer.store.institutions.values.first { it.entityKey == "bank" }
        val form = Robolectric.buildActivity(MTInputCredentialActivity::class.java,
            InputCredentialIntents.createIntent(app, bank.id, "bank", "bank")).setup().get()
        texts(form) { "Password" in it }
        val fields = form.findViewById<ViewGroup>(R.id.credential_fields)
        // Each child of the fields container holds an EditText with id input; the first two, in
        // schema order, become login and password.
        val (login, password) = (0 until fields.childCount).map { fields.getChildAt(it).findViewById<EditText>(R.id.input) }
        val link = form.findViewById<Button>(R.id.credential_save)
        login.setText("taro")
        // Idling after each edit lets the form handle the change before the button's state is
        // read.
        SignedInApp.idle()
        assertFalse(link.isEnabled) // the password is required
        password.setText("secret")
        SignedInApp.idle()
        assertTrue(link.isEnabled)
        link.performClick()

        // The overlay says so once the server replacement has created it; a second later the vault opens.
        assertTrue("Service linked" in texts(form) { "Service linked" in it })
        // One second of fake time on the main looper lets the delayed start of the vault run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(MTVaultActivity::class.java.name, shadowOf(form).nextStartedActivity.component!!.className)
        // single fails if the save made no credential or more than one.
        val stored = StubServer.store.credentials.values.single()
        assertEquals(bank.id to "taro", stored.institutionId to stored.keyValues!!["login_id"].asString)
        // The sync is found by its unique work name, so this passes however many times it was
        // enqueued.
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("worker:sync_credentials").get().isNotEmpty())
    }
}
