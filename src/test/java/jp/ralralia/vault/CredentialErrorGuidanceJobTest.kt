/*
 * Puts a credential in an error status straight into StubServer's store, syncs, and checks that
 * its vault row opens the error guidance screen, whose Refresh reaches the server. The record is
 * created and kept under the store's lock, so the test can later poll its status until it reads
 * success. A test WorkManager is set up first with the app's own configuration.
 */
package jp.ralralia.vault

import android.widget.ListView
import androidx.work.testing.WorkManagerTestInitHelper
import app.intent.IntentFactoryImpl
import java.time.OffsetDateTime
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.vault.VaultScreens.app
import jp.ralralia.vault.VaultScreens.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.Store
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class CredentialErrorGuidanceJobTest {
    @Test
    fun aServiceWhoseSessionEndedOpensItsGuidanceAndItsRefreshGoesToTheServer() {
        // The test WorkManager has to be in place before sign-up, so that any work enqueued from
        // then on has a manager to run on.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        SignedInApp.signUp()
        val store = StubServer.store
        // Allocating the id and inserting the record happen in one synchronized block, so the
        // store never holds the id without its record.
        val record = synchronized(store) {
            val bank = store.institutions.values.first { it.entityKey == "bank" }
            Store.CredentialRecord(store.id(), store.guestByEmail("guest@example.com").id, bank.id, null, OffsetDateTime.now())
                .apply { status = "error.session" }.also { store.credentials[it.id] = it }
        }
        VaultScreens.sync()
        val vault = Robolectric.buildActivity(MTVaultActivity::class.java, IntentFactoryImpl().forVaultActivity(app)).setup().get()
        texts(vault) { "bank" in it }
        // The row's index among the list's children is passed as both the view and the position,
        // which holds only while the row is laid out on screen.
        val list = vault.findViewById<ListView>(jp.ralralia.ralralia.R.id.legacy_resource_q)
        val row = (0 until list.childCount).first { "bank" in texts(list.getChildAt(it)) }
        list.performItemClick(list.getChildAt(row), row, 0)
        val opened = shadowOf(vault).nextStartedActivity
        assertEquals(MTCredentialErrorGuidanceActivity::class.java.name, opened.component!!.className)

        val guidance = Robolectric.buildActivity(MTCredentialErrorGuidanceActivity::class.java, opened).setup().get()
        assertTrue("The service ended the session." in texts(guidance) { "The service ended the session." in it })
        VaultScreens.click(guidance, "Refresh")
        assertTrue("Refresh requested" in texts(guidance) { "Refresh requested" in it })
        // The refresh work asks the server replacement, which refreshes it at once.
        repeat(300) { if (synchronized(store) { record.status } != "success") { Thread.sleep(100); SignedInApp.idle() } }
        assertEquals("success", synchronized(store) { record.status })
    }
}
