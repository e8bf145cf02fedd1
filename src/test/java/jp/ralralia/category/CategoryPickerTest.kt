/*
 * Opens CategoryActivity with no budget navigation for a newly signed-up guest. It checks the rows
 * against the root categories StubServer stores for that guest. The toolbar SearchView then runs a
 * query with no match, one with a single match and a blank one, and finally the first row is
 * picked. List updates land asynchronously, so each change is followed by SignedInApp.settle on
 * the condition that the next assertion repeats.
 */
package jp.ralralia.category

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.intent.IntentFactoryImpl
import jp.ralralia.core.BudgetNavigationMode
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.MTApplication
import jp.ralralia.ralralia.common.SignedInApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer

// The category picker, opened as the router opens it for a signed-in guest: its groups are the
// categories the program synced from the server; a search narrows them; a picked one goes back to
// the caller.
@RunWith(RobolectricTestRunner::class)
class CategoryPickerTest {
    @After
    fun tearDown() = StubServer.stop()

    @Test
    fun aSearchNarrowsTheGroupsAndAPickedCategoryGoesBackToTheCaller() {
        val app = ApplicationProvider.getApplicationContext<MTApplication>()
        // The program's background work, as the application configures it (another test may have set up its own).
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        SignedInApp.signUp("picker@example.com")
        val activity = Robolectric.buildActivity(CategoryActivity::class.java,
            IntentFactoryImpl().forCategoryActivity(app, BudgetNavigationMode.None)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.categories)
        val guest = StubServer.store.guestByEmail("picker@example.com")
        // Sorted by entityKey, so the first entry is the one expected at row 0 when the result is
        // checked.
        val roots = StubServer.store.categories.values.filter { it.guestId == guest.id }.sortedBy { it.entityKey }
        // The elvis covers the moment before the adapter is attached.
        SignedInApp.settle(activity) { (list.adapter?.itemCount ?: 0) == roots.size }
        assertEquals(roots.size, list.adapter!!.itemCount)

        val search = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search).actionView as SearchView
        // The no-results text below shows "zzz" without the spaces, so the query is trimmed before
        // it is used.
        search.setQuery(" zzz ", false)
        SignedInApp.settle(activity) { list.adapter!!.itemCount == 0 }
        val noResults = activity.findViewById<TextView>(R.id.no_results_text)
        assertEquals(listOf(View.VISIBLE, "No category matches \"zzz\""), listOf(noResults.visibility, noResults.text.toString()))
        // Upper case still finds exactly one row, so matching ignores case.
        search.setQuery("FOO", false)
        SignedInApp.settle(activity) { list.adapter!!.itemCount == 1 }
        // A query of only a space counts as empty: every group comes back and the no-results text
        // is hidden again.
        search.setQuery(" ", false)
        SignedInApp.settle(activity) { list.adapter!!.itemCount == roots.size }
        assertEquals(View.GONE, noResults.visibility)

        // With None mode the click sets a result rather than starting a screen. The result holds
        // RESULT_OK and the first root's id under SELECTED_CATEGORY_ID, and 0 is read if the extra
        // is missing.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(roots.first().id, shadowOf(activity).resultIntent.getLongExtra("SELECTED_CATEGORY_ID", 0))
    }
}
