/*
 * Drives a first budget end to end for a guest signed up on StubServer. The picker opens in
 * first-create mode, and clicking the guest's food row starts BudgetsActivity, which is launched
 * from the started intent. On the Compose screen an empty amount is refused, 2500 is saved and the
 * budget is then deleted. Each step waits for the screen or StubServer's store to change before
 * asserting, since the app writes to the store over its API asynchronously.
 */
package jp.ralralia.budgets

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.intent.IntentFactoryImpl
import jp.ralralia.category.CategoryActivity
import jp.ralralia.core.BudgetNavigationMode
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.MTApplication
import jp.ralralia.ralralia.common.SignedInApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer

// A first budget, as a signed-in guest makes it: the category picker opens the budgets screen on the
// picked category; a zero amount is refused; the saved amount reaches the server and the list; the
// budget is then deleted.
@RunWith(RobolectricTestRunner::class)
class BudgetsJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = StubServer.stop()

    @Test
    fun aBudgetIsCreatedThroughThePickerRefusedAtZeroSavedAndDeleted() {
        val app = ApplicationProvider.getApplicationContext<MTApplication>()
        // The program's background work, as the application configures it (another test may have set up its own).
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        SignedInApp.signUp("budgets@example.com")
        val guest = StubServer.store.guestByEmail("budgets@example.com")
        // The test treats this order as the picker's row order: food's index here is used below as
        // its adapter position and to find its category id.
        val roots = StubServer.store.categories.values.filter { it.guestId == guest.id }.sortedBy { it.entityKey }
        val food = roots.indexOfFirst { it.name == "food" }
        // In FirstCreate mode, picking a category starts the budgets screen instead of returning a
        // result, which is why the next started intent is followed.
        val picker = Robolectric.buildActivity(CategoryActivity::class.java,
            IntentFactoryImpl().forCategoryActivity(app, BudgetNavigationMode.FirstCreate)).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.categories)
        // The loop always runs all 600 rounds. Each round idles the looper, and while food's row
        // is not yet bound it scrolls to that position and sleeps 50 ms.
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.findViewHolderForAdapterPosition(food) == null) list.scrollToPosition(food).also { Thread.sleep(50) }
        }
        list.findViewHolderForAdapterPosition(food)!!.itemView.performClick()

        // The intent the picker started after the click; use closes the scenario when the block
        // ends.
        ActivityScenario.launch<BudgetsActivity>(SignedInApp.nextStarted(picker)).use {
            // Pressing Edit with nothing entered brings up the zero-amount message, and OK
            // dismisses it before the amount is typed.
            compose.onNodeWithText("Edit").performClick()
            compose.onNodeWithText("Enter an amount greater than zero.").assertExists()
            compose.onNodeWithText("OK").performClick()
            // onNode needs exactly one editable node on the screen, so the amount field must be
            // the only one.
            compose.onNode(hasSetTextAction()).performTextReplacement("2500")
            compose.onNodeWithText("Edit").performClick()
            // Waits up to 5 s until exactly two nodes contain " / ", and only then reads the
            // server's store.
            compose.waitUntil(5000) { compose.onAllNodes(hasText(" / ", substring = true)).fetchSemanticsNodes().size == 2 }
            // Budgets are keyed by guest id, then by category id; a delta of 0.0 demands exactly
            // 2500.
            assertEquals(2500.0, StubServer.store.budgets[guest.id]!![roots[food].id]!!.amount, 0.0)
            compose.onNodeWithText("food").performClick()
            compose.onNodeWithText("Delete budget").performClick()
            compose.onNodeWithText("Delete").performClick()
            // orEmpty lets a guest with no budget map count as having none.
            compose.waitUntil(5000) { StubServer.store.budgets[guest.id].orEmpty().isEmpty() }
            assertNull(StubServer.store.budgets[guest.id]?.get(roots[food].id))
        }
    }
}
