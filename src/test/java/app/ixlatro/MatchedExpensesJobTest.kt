/*
 * End-to-end Robolectric tests that sign in a subscribed guest through ExpensesPlan, drive the
 * expense screens and check what StubServer stores. Robolectric does not launch started activities
 * by itself, so each next screen is built from the intent the previous one started, through
 * SignedInApp.nextStarted. ExpensesPlan.await polls until a view or fragment condition holds.
 * unclaimedPage opens the unclaimed page from home's ExpensesFragment and returns its host
 * activity with the page's data binding. StubServer is stopped after each test.
 */
package app.ixlatro

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.binding2.MainBinding
import app.injection.fragment.ExpenseRowAdapter
import app.injection.fragment.ReviewMatchedExpensesFragment
import app.settings.MatchedExpensesSettingsFragment
import expense.ExpensesFragment
import expense.ExpensesPlan
import expenses.unclaimed.UnclaimedExpensesFragment
import jp.ralralia.expense.ExpensesHostActivity
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.ralralia.view.summary.MTSummaryCardActivity
import jp.ralralia.setting.AccountSettingsActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer

// From home's work-expenses tab: the unclaimed page's review button lists the expenses the server
// predicts as work; confirming stores each, as work or (switched off) personal, on the server
// replacement. The settings menu's automatic-expense-detection row opens the auto-match setting;
// turned off, the unclaimed page offers that setting in place of the review.
@RunWith(RobolectricTestRunner::class)
class MatchedExpensesJobTest {
    @After
    fun tearDown() = StubServer.stop()

    /**
     * Requires home to hold exactly one ExpensesFragment and the new host to show exactly one
     * UnclaimedExpensesFragment, since single throws otherwise. The binding lookup fails if the
     * page root was not bound through data binding.
     */
    private fun unclaimedPage(home: MTSummaryCardActivity): Pair<ExpensesHostActivity, MainBinding> {
        home.supportFragmentManager.fragments.filterIsInstance<ExpensesFragment>().single().openUnclaimedExpenses()
        val host = Robolectric.buildActivity(ExpensesHostActivity::class.java, SignedInApp.nextStarted(home)).setup().get()
        val page = host.supportFragmentManager.fragments.filterIsInstance<UnclaimedExpensesFragment>().single()
        return host to DataBindingUtil.getBinding<MainBinding>(page.requireView())!!
    }

    @Test
    fun theReviewedPredictionsAreStoredAsWorkExpenses() {
        val home = ExpensesPlan.subscribedHome("review@example.com")
        val (train, lunch) = listOf("Train", "Lunch").map {
            val id = ExpensesPlan.expense(home, "review@example.com", it, 0)
            // What the server's categorizer answers: predicted as work, not yet decided by the guest.
            StubServer.store.transactions[id] = StubServer.store.transactions[id]!!.copy(predictedExpenseType = 2)
            id
        }
        // Refreshing pulls the edited server records into the app, so the unclaimed page can see
        // both predictions.
        ExpensesPlan.refresh(home, "worker:sync_refresh_all")

        val (host, page) = unclaimedPage(home)
        // The review entry appears once predictions are loaded.
        ExpensesPlan.await { page.summaryMatch.visibility == View.VISIBLE }
        page.summaryMatch.performClick()
        ExpensesPlan.await { host.supportFragmentManager.fragments.any { it is ReviewMatchedExpensesFragment && it.isResumed } }
        val review = host.supportFragmentManager.fragments.filterIsInstance<ReviewMatchedExpensesFragment>().single().requireView()
        val list = review.findViewById<RecyclerView>(R.id.list)
        // Waits for both rows and for the second to be laid out, so a row holder can be looked up
        // by position.
        ExpensesPlan.await { list.adapter?.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        // Switched off, a prediction is stored as personal; the others as work.
        val lunchRow = (list.adapter as ExpenseRowAdapter).rows.indexOfFirst { it.transactionId == lunch }
        // The row is found by transaction id rather than a fixed position, so no row order is
        // assumed. Clicking this view on the row switches the prediction off.
        list.findViewHolderForAdapterPosition(lunchRow)!!.itemView.findViewById<View>(R.id.row_review_matched_expense_v5).performClick()
        SignedInApp.idle(2)
        // Confirming opens a dialog that is found by the tag ReviewMatchedExpensesConfirm.
        review.findViewById<View>(R.id.review_matched_expenses_v1).performClick()
        SignedInApp.idle(2)
        val dialog = (host.supportFragmentManager.findFragmentByTag("ReviewMatchedExpensesConfirm") as DialogFragment).dialog as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Per the comments above, 2 is work and 1 is personal. Train stays work, Lunch, switched
        // off, becomes personal, and the host closes after storing.
        ExpensesPlan.await { StubServer.store.transactions[train]!!.expenseType == 2 && StubServer.store.transactions[lunch]!!.expenseType == 1 && host.isFinishing }
    }

    @Test
    fun autoMatchTurnedOffInTheSettingsIsOfferedOnTheUnclaimedPage() {
        val home = ExpensesPlan.subscribedHome("automatch@example.com")
        // This menu item leads to the account settings list.
        shadowOf(home).clickMenuItem(R.id.action_help)
        val menu = Robolectric.buildActivity(AccountSettingsActivity::class.java, SignedInApp.nextStarted(home)).setup().get()
        // A lambda, so each call searches the window again and finds the row once it has been
        // drawn.
        val rows = { ArrayList<View>().also { menu.window.decorView.findViewsWithText(it, "Automatic expense detection", View.FIND_VIEWS_WITH_TEXT) } }
        ExpensesPlan.await { rows().isNotEmpty() }
        (rows()[0].parent.parent as View).performClick()
        val settings = Robolectric.buildActivity(ExpensesHostActivity::class.java, SignedInApp.nextStarted(menu)).setup().get()
        ExpensesPlan.await { settings.supportFragmentManager.fragments.any { it is MatchedExpensesSettingsFragment && it.isResumed } }
        val toggle = settings.findViewById<SwitchCompat>(R.id.toggle)
        // Auto-match starts on, and the click turns it off.
        ExpensesPlan.await { toggle.isChecked }
        toggle.performClick()

        val (host, page) = unclaimedPage(home)
        // With auto-match off, the confirm button is relabelled to open the setting in place of
        // the review.
        ExpensesPlan.await { page.confirmButton.visibility == View.VISIBLE && page.confirmButton.text == "Auto-match settings" }
        page.confirmButton.performClick()
        ExpensesPlan.await { host.supportFragmentManager.fragments.any { it is MatchedExpensesSettingsFragment } }
    }
}
