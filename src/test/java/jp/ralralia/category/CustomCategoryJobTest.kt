package jp.ralralia.category

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StubServer

// A custom category from the picker's button: a blank name is refused; named, with an icon and a
// parent chosen, it is stored on the server replacement under that parent and the picker shows again;
// its row's edit button opens it filled in, and a new name is saved there too.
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
        SignedInApp.settle(activity) { (activity.findViewById<RecyclerView>(R.id.categories).adapter?.itemCount ?: 0) > 0 }
        activity.findViewById<View>(R.id.fab).performClick()
        SignedInApp.settle(activity) { activity.findViewById<View>(R.id.save_button) != null }
        activity.findViewById<EditText>(R.id.name_text).setText("   ")
        activity.findViewById<View>(R.id.icon_button).performClick()
        pickFirst(activity)
        activity.findViewById<View>(R.id.parent_name).performClick()
        pickFirst(activity)
        assertFalse(activity.findViewById<View>(R.id.save_button).isEnabled)
        activity.findViewById<EditText>(R.id.name_text).setText("Hobby")
        SignedInApp.settle(activity) { activity.findViewById<View>(R.id.save_button).isEnabled }
        activity.findViewById<View>(R.id.save_button).performClick()
        val guest = StubServer.store.guestByEmail("custom@example.com")
        SignedInApp.settle(activity) { activity.findViewById<View>(R.id.fab) != null }
        val created = StubServer.store.categories.values.single { it.guestId == guest.id && it.name == "Hobby" }
        assertTrue(created.parentId!! > 0)

        (activity.findViewById<View>(R.id.toolbar) as androidx.appcompat.widget.Toolbar).menu.findItem(R.id.action_search)
            .actionView.let { it as androidx.appcompat.widget.SearchView }.setQuery("Hobby", false)
        val list = activity.findViewById<RecyclerView>(R.id.categories)
        SignedInApp.settle(activity) { list.findViewHolderForItemId(created.id) != null }
        list.findViewHolderForItemId(created.id)!!.itemView.findViewById<View>(R.id.edit_button).performClick()
        val name = { activity.findViewById<EditText>(R.id.name_text) }
        SignedInApp.settle(activity) { name()?.text?.toString() == "Hobby" }
        name().setText("Crafts")
        activity.findViewById<View>(R.id.save_button).performClick()
        SignedInApp.settle(activity) { StubServer.store.categories[created.id]?.name == "Crafts" }
        assertEquals("Crafts", StubServer.store.categories[created.id]!!.name)
    }

    private fun current(activity: Activity): Fragment =
        (activity as CategoryActivity).supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()

    private fun pickFirst(activity: Activity) {
        SignedInApp.settle(activity) { ((current(activity).view as? RecyclerView)?.adapter?.itemCount ?: 0) > 0 }
        val list = current(activity).view as RecyclerView
        SignedInApp.settle(activity) { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        SignedInApp.settle(activity) { activity.findViewById<View>(R.id.save_button) != null }
    }

}
