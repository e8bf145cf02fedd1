/*
 * Drives the vault screen for a freshly signed-up guest with nothing linked. After the program's
 * sync, the empty vault shows its message and link button, and that button starts
 * InstitutionListActivity. Choosing a filter narrows the vault to one type and shows its
 * empty-type message.
 */
package jp.ralralia.vault

import app.intent.IntentFactoryImpl
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.vault.VaultScreens.app
import jp.ralralia.vault.VaultScreens.texts
import android.widget.ListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VaultListJobTest {
    @Test
    fun aGuestWithoutServicesSeesTheEmptyVaultItsButtonOpensTheInstitutionListAndAFilterNarrowsIt() {
        SignedInApp.signUp()
        VaultScreens.sync()
        val vault = Robolectric.buildActivity(MTVaultActivity::class.java, IntentFactoryImpl().forVaultActivity(app)).setup().get()
        // texts waits until all three texts appear, then the same condition is asserted, so a
        // timeout fails here.
        assertTrue(texts(vault) { it.containsAll(listOf("All", "You have not linked any service yet.", "Link a service")) }.containsAll(listOf("All", "You have not linked any service yet.", "Link a service")))
        VaultScreens.click(vault, "Link a service")
        assertEquals(InstitutionListActivity::class.java.name, shadowOf(vault).nextStartedActivity.component!!.className)

        // The filter bar opens the filters, each with its count; choosing one narrows the list to its type.
        VaultScreens.click(vault, "All")
        val filters = vault.findViewById<ListView>(VaultViewIds.unlinkedList)
        // Finds the filter row whose only visible texts are "Banks" and its count "0". first
        // throws NoSuchElementException if no such row is laid out.
        val banks = (0 until filters.childCount).first { texts(filters.getChildAt(it)).toSet() == setOf("Banks", "0") }
        // Clicks that row at its position with item id 0, as a tap on the list would.
        filters.performItemClick(filters.getChildAt(banks), banks, 0)
        assertTrue(texts(vault).containsAll(listOf("Banks", "No services in Banks.", "Show all services")))
    }
}
