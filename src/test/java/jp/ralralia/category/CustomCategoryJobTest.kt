/*
 * Covers two flows on CategoryActivity against StubServer. The first creates a category from the
 * add button, choosing an icon and a parent on nested list screens reached through current and
 * pickFirst; a whitespace-only name keeps save disabled. The second creates a custom category
 * through the server API, buys the paid plan on the paywall with the billing client and server
 * both holding the purchase, and syncs. It then follows the spending card's budget button into the
 * picker and renames the category through its row's edit button. texts gathers a row's labels so
 * they can be checked without knowing its layout.
 */
package jp.ralralia.category

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.intent.IntentFactoryImpl
import app.spending.BudgetSpendingFragment
import com.android.billingclient.api.StandInBillingClient
import com.android.billingclient.api.StandInBillingClient.Offer
import com.google.android.material.bottomnavigation.BottomNavigationView
import expense.ExpensesPlan
import jp.ralralia.core.BudgetNavigationMode
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.MTApplication
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.ralralia.view.summary.MTSummaryCardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StubServer

// A custom category from the picker's button: a blank name is refused; named, with an icon and a
// parent chosen, it is stored on the server replacement under that parent and the picker shows again.
// From the spending card's budget button (a paid plan's), the picker's edit button on a custom category
// opens it filled in; a new name is saved there and shows on the picker.
@RunWith(RobolectricTestRunner::class)
class CustomCategoryJobTest {
    @After
    fun tearDown() = StubServer.stop()

    @Test
    fun aNamedCategoryWithIconAndParentIsCreatedAndABlankNameIsRefused() {
        val app = ApplicationProvider.getApplicationContext<MTApplication>()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        SignedInApp.signUp("custom@example.com")
        val activity = Robolectric.buildActivity(CategoryActivity::class.java,
            IntentFactoryImpl().forCategoryActivity(app, BudgetNavigationMode.None)).setup().get()
        // The add button is pressed only once the list has rows.
        SignedInApp.settle(activity) { (activity.findViewById<RecyclerView>(R.id.categories).adapter?.itemCount ?: 0) > 0 }
        activity.findViewById<View>(R.id.fab).performClick()
        // save_button exists only while the edit form is shown, so its presence means the form is
        // up.
        SignedInApp.settle(activity) { activity.findViewById<View>(R.id.save_button) != null }
        // Three spaces: the name stays invalid even after an icon and a parent are chosen, which
        // the disabled save button then shows.
        activity.findViewById<EditText>(R.id.name_text).setText("   ")
        // The icon button opens a list screen; pickFirst clicks its first row and waits for the
        // form to return.
        activity.findViewById<View>(R.id.icon_button).performClick()
        pickFirst(activity)
        // Same pattern for the parent: its first row becomes the new category's parent.
        activity.findViewById<View>(R.id.parent_name).performClick()
        pickFirst(activity)
        assertFalse(activity.findViewById<View>(R.id.save_button).isEnabled)
        activity.findViewById<EditText>(R.id.name_text).setText("Hobby")
        // The button is enabled after the name change, so the check waits for it rather than
        // reading it at once.
        SignedInApp.settle(activity) { activity.findViewById<View>(R.id.save_button).isEnabled }
        assertTrue(activity.findViewById<View>(R.id.save_button).isEnabled)
        activity.findViewById<View>(R.id.save_button).performClick()
        val guest = StubServer.store.guestByEmail("custom@example.com")
        // The add button coming back means the picker's list is showing again after the save.
        SignedInApp.settle(activity) { activity.findViewById<View>(R.id.fab) != null }
        // single fails unless the guest has exactly one category named Hobby.
        val created = StubServer.store.categories.values.single { it.guestId == guest.id && it.name == "Hobby" }
        // A positive parent id shows the chosen parent was stored; the !! fails if it is null.
        assertTrue(created.parentId!! > 0)
    }

    @Test
    fun theBudgetButtonsPickerRenamesACustomCategory() {
        val app = ApplicationProvider.getApplicationContext<MTApplication>()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        // Starts from a reset billing client listing one product with a monthly and a yearly
        // offer.
        StandInBillingClient.reset()
        StandInBillingClient.listProduct("com.getmoneytree.grow", Offer("monthly", 480_000_000, "¥480"), Offer("yearly", 4_800_000_000, "¥4,800"))
        // signUp returns the intent that opens the summary screen for the new guest.
        val home = Robolectric.buildActivity(MTSummaryCardActivity::class.java, SignedInApp.signUp("budget@example.com")).setup().get()
        // The guest made a custom category on another device.
        val token = ExpensesPlan.call("/oauth/token", null, """{"client_id":"x","password":"password1","guest_login":"budget@example.com","grant_type":"password"}""")
            .getString("access_token")
        val food = StubServer.store.categories.values.single { it.guestId == StubServer.store.guestByEmail("budget@example.com").id && it.name == "food" }
        // The returned id is later used as the row's item id, so the adapter's stable ids must be
        // category ids.
        val hobby = ExpensesPlan.call("/categories.json", token, """{"category":{"name":"Hobby","icon_key":"star","parent_id":${food.id}}}""")
            .getJSONObject("category").getLong("id")
        // Budgets are a paid plan's: on the free plan the spending card's budget button opens the paywall, where the guest buys it.
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.spending_screen
        SignedInApp.idle(3)
        // A lambda so each call looks the fragment's view up again. single fails unless exactly
        // one BudgetSpendingFragment is attached.
        val budget = { home.supportFragmentManager.fragments.filterIsInstance<BudgetSpendingFragment>().single().requireView().findViewById<View>(R.id.fab) }
        budget().performClick()
        // On the free plan the click starts the paywall, whose intent is captured here.
        val paywallIntent = SignedInApp.nextStarted(home)
        // The purchase is set in both the billing client and StubServer before subscribing, so the
        // app and the server agree on the plan.
        StandInBillingClient.setPurchase("com.getmoneytree.grow", "token-budget")
        StubServer.setPurchaseLevel("budget@example.com", "grow")
        // The activity class is taken from the intent's component, so the test never names the
        // paywall's class.
        val paywall = Robolectric.buildActivity(Class.forName(paywallIntent.component!!.className).asSubclass(Activity::class.java), paywallIntent).setup()
        SignedInApp.idle(3)
        paywall.get().findViewById<View>(R.id.paywall_subscribe_button).performClick()
        ExpensesPlan.await { paywall.get().isFinishing }
        // Runs the guest sync work, and awaitSync waits for it, so the app learns of the paid plan
        // before the button is tried again.
        ExpensesPlan.refresh(home, "worker:sync_guest")
        SignedInApp.awaitSync()
        var intent: Intent? = null
        // Clicks the button each round until the started intent targets CategoryActivity; intent
        // keeps the last one started.
        ExpensesPlan.await { budget().performClick(); SignedInApp.nextStarted(home).also { intent = it }.component!!.className == CategoryActivity::class.java.name }
        assertEquals(BudgetNavigationMode.FirstCreate, intent!!.getSerializableExtra("EXTRA_BUDGETS_NAVIGATION_MODE"))

        val activity = Robolectric.buildActivity(CategoryActivity::class.java, intent).setup().get()
        val toolbar = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        // Looks the row up by item id, so it finds the category wherever it sits in the filtered
        // list; it returns null while the row is not bound.
        val row = { activity.findViewById<RecyclerView>(R.id.categories)?.findViewHolderForItemId(hobby)?.itemView }
        // The toolbar's search item may not exist right after setup, so search waits for it before
        // setting the query.
        fun search(query: String) {
            SignedInApp.settle(activity) { toolbar.menu.findItem(R.id.action_search) != null }
            (toolbar.menu.findItem(R.id.action_search).actionView as androidx.appcompat.widget.SearchView).setQuery(query, false)
        }
        search("Hobby")
        SignedInApp.settle(activity) { row() != null }
        // The edit button opens the form already filled with the category's fields.
        row()!!.findViewById<View>(R.id.edit_button).performClick()
        val name = { activity.findViewById<EditText>(R.id.name_text) }
        // The name field appears and is filled asynchronously, so the check waits for "Hobby".
        SignedInApp.settle(activity) { name()?.text?.toString() == "Hobby" }
        assertEquals("Hobby", name().text.toString())
        name().setText("Crafts")
        val save = activity.findViewById<View>(R.id.save_button)
        SignedInApp.settle(activity) { save.isEnabled }
        assertTrue(save.isEnabled)
        save.performClick()
        // Waits for the rename to reach StubServer's store under the same id.
        SignedInApp.settle(activity) { StubServer.store.categories[hobby]?.name == "Crafts" }
        assertEquals("Crafts", StubServer.store.categories[hobby]!!.name)
        // Back on the picker, the category shows under its new name.
        search("Crafts")
        // row() may be null or bound to an older item until the search settles, so the check
        // tolerates null.
        SignedInApp.settle(activity) { row()?.let { "Crafts" in texts(it) } == true }
        // The row's texts are the failure message, so a mismatch shows what the row holds.
        assertTrue(texts(row()!!).toString(), "Crafts" in texts(row()!!))
    }

    /**
     * Depth-first: a TextView (EditText included) gives its text, a ViewGroup its children's texts
     * in child order, and any other view nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The top screen of the navigation host, taken as the last fragment in the primary navigation
     * fragment's child manager; !! fails if no primary navigation fragment is set.
     */
    private fun current(activity: Activity): Fragment =
        (activity as CategoryActivity).supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()

    /**
     * Waits until the top screen's view is a RecyclerView with rows and row 0 is bound, clicks it,
     * then waits for save_button to confirm the form is back.
     */
    private fun pickFirst(activity: Activity) {
        SignedInApp.settle(activity) { ((current(activity).view as? RecyclerView)?.adapter?.itemCount ?: 0) > 0 }
        val list = current(activity).view as RecyclerView
        SignedInApp.settle(activity) { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        SignedInApp.settle(activity) { activity.findViewById<View>(R.id.save_button) != null }
    }

}
