/*
 * Syncs the institutions, then checks the list's type headings and entries, that search narrows
 * them, and that a tapped row starts the credential form with its entity key. The form built from
 * that intent must show two fields and exactly two edit texts.
 */
package jp.ralralia.vault

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import app.intent.IntentFactoryImpl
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

@RunWith(RobolectricTestRunner::class)
class InstitutionListJobTest {
    /**
     * These entity keys double as the row texts, so the search check filters the shown texts
     * through them.
     */
    private val institutions = setOf("bank", "credit_card", "stored_value")

    @Test
    fun theFetchedInstitutionsAreListedByTypeSearchNarrowsThemAndOneOpensItsCredentialForm() {
        SignedInApp.signUp()
        VaultScreens.sync()
        val activity = Robolectric.buildActivity(InstitutionListActivity::class.java, IntentFactoryImpl().forSettingsActivity(app)).setup().get()
        val listed = texts(activity) { "stored_value" in it }
        // The three type headings must appear alongside the entity keys.
        assertTrue(listed.containsAll(listOf("Banks", "Credit cards", "E-money") + institutions))

        val search = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.search).actionView as SearchView
        search.setQuery("credit", false)
        // The texts are awaited until bank is gone; filtering to the entity keys leaves the
        // headings out of the comparison.
        assertEquals(listOf("credit_card"), texts(activity) { "bank" !in it }.filter { it in institutions })

        VaultScreens.click(activity, "credit_card")
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(MTInputCredentialActivity::class.java.name, opened.component!!.className)
        assertEquals("credit_card", opened.getStringExtra("entity_key"))

        // The form shows a field for each entry of the institution's schema (login and password).
        val form = Robolectric.buildActivity(MTInputCredentialActivity::class.java, opened).setup().get()
        assertTrue(texts(form) { it.containsAll(listOf("Login ID", "Password")) }.containsAll(listOf("Login ID", "Password")))
        assertEquals(2, editTexts(form.window.decorView).size)
    }

    /**
     * Collects every EditText under the view depth-first, so the count of 2 means the form holds
     * no edit text beyond its two fields.
     */
    private fun editTexts(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
