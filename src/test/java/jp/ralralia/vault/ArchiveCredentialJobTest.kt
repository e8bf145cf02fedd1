/*
 * Drives the archive-and-delete flow of a linked service through its screens under Robolectric,
 * and checks each result in StubServer's store. archiveScreen signs up, links the bank, opens its
 * settings and then the archive screen from the intent the settings screen started, so both tests
 * begin there. enterPasscode types into the dialog shown last and presses its positive button, so
 * it must come right after a click that shows a passcode dialog. Every read of a record is taken
 * under the store's lock.
 */
package jp.ralralia.vault

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.vault.VaultScreens.texts
import java.time.Duration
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
import server.Store
import server.StubServer

// A tall screen, so that the settings list lays out all its rows.
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class ArchiveCredentialJobTest {
    @Test
    fun aServiceIsArchivedThenDeletedBehindThePasscodeOnTheServerAndLeavesTheVaultList() {
        val (record, archive) = archiveScreen()
        VaultScreens.click(archive, "Archive this service")
        enterPasscode("1111") // a wrong passcode is refused and archives nothing
        assertFalse(synchronized(StubServer.store) { record.archived })
        // The button is pressed again before each passcode, because enterPasscode only fills
        // whichever dialog was shown last.
        VaultScreens.click(archive, "Archive this service")
        enterPasscode("2580")
        assertTrue("Archived" in texts(archive) { "Archived" in it })
        assertTrue(synchronized(StubServer.store) { record.archived })

        // Deleting asks for the same passcode, and afterwards the record's id must be gone from
        // the store's credentials.
        VaultScreens.click(archive, "Delete")
        enterPasscode("2580")
        texts(archive) { "Deleted" in it }
        assertFalse(synchronized(StubServer.store) { record.id in StubServer.store.credentials })
        // One second of fake time on the main looper lets work posted after the delete run before
        // the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val vault = shadowOf(archive).nextStartedActivity
        assertEquals(MTVaultActivity::class.java.name, vault.component!!.className)
        // The vault is built from the very intent the archive screen started; its texts are
        // checked for the absence of bank, and the assert passes the shown texts as its message.
        val shown = texts(Robolectric.buildActivity(MTVaultActivity::class.java, vault).setup().get()) { "bank" !in it }
        assertFalse(shown.toString(), "bank" in shown)
    }

    @Test
    fun aDeleteThatTheServerRefusesIsReportedAsNotDeleted() {
        val (record, archive) = archiveScreen()
        VaultScreens.click(archive, "Archive this service")
        enterPasscode("2580")
        texts(archive) { "Archived" in it }
        // The server no longer knows the service, so it answers the delete with 404.
        synchronized(StubServer.store) { StubServer.store.credentials.remove(record.id) }

        VaultScreens.click(archive, "Delete")
        enterPasscode("2580")
        // The dialogs are counted before settling so that the condition is met only by a dialog
        // that opens after the delete, not by the passcode dialog already shown.
        val dialogs = ShadowDialog.getShownDialogs().size
        SignedInApp.settle(archive) { ShadowDialog.getShownDialogs().size > dialogs }
        // The message is read from the decor view of the newest dialog, which is the alert counted
        // above.
        val alert = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(alert.toString(), "Not deleted" in alert)
    }

    /** A signed-up guest's linked bank, and its archive screen opened from its settings. */
    private fun archiveScreen(): Pair<Store.CredentialRecord, MTArchiveCredentialActivity> {
        SignedInApp.signUp()
        val record = VaultScreens.linkedBank()
        // The settings screen is built from the intent that openFromVault returns for the bank
        // row, and its "Archive or delete" row is awaited before it is clicked.
        val settings = Robolectric.buildActivity(CredentialSettingsActivity::class.java, VaultScreens.openFromVault("bank")).setup().get()
        texts(settings) { "Archive or delete" in it }
        VaultScreens.click(settings, "Archive or delete")
        val archive = Robolectric.buildActivity(MTArchiveCredentialActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        texts(archive) { "Archive this service" in it }
        // The store record is returned so that the tests can read its archived flag and its id
        // directly.
        return record to archive
    }

    private fun enterPasscode(passcode: String) {
        // The cast fails if the newest dialog is not an AlertDialog, which is why each call
        // follows a click that opens one.
        val dialog = ShadowDialog.getShownDialogs().last() as AlertDialog
        editText(dialog.window!!.decorView)!!.setText(passcode)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling after the click lets the app handle the passcode before the next check.
        SignedInApp.idle()
    }

    /**
     * Depth-first search that returns the view itself if it is an EditText, otherwise the first
     * EditText among its children in index order, or null for a leaf without one.
     */
    private fun editText(view: View): EditText? = view as? EditText
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { editText(group.getChildAt(it)) } }
}
