/*
 * Robolectric tests that open the transaction form through the program's own intents and check
 * what a save or delete leaves on the stub server. The open helper builds the activity, finds its
 * form fragment by tag and waits until the binding has a view state and a category name; each test
 * then drives that binding's views. The awaitFinished helper waits for the screen to finish and
 * checks that it reported RESULT_OK. Results are read back from StubServer.store or fetched again
 * through LinkedBank.call, and the server is stopped after every test.
 */
package jp.ralralia.ralralia.view.quaneLix

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.binding3.BalanceSummaryBinding
import app.intent.IntentFactoryImpl
import jp.ralralia.category.CategoryActivity
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.ralralia.databinding.TransactionBinding
import jp.ralralia.ralralia.databinding.TransactionBindingImpl
import jp.ralralia.ralralia.view.summary.LinkedBank
import jp.ralralia.ralralia.view.summary.balances.SummaryBalancesTransactionsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.StubServer
import java.time.LocalDate

// The transaction form, opened as the program opens it: a linked bank's transaction (after home's refresh) takes an
// edited memo and a category picked in the category picker, its amount locked; a cash wallet's, opened from its
// account's list, takes another sign and date and is then deleted; each is stored on the server replacement.
@RunWith(RobolectricTestRunner::class)
class TransactionEditTest {
    /**
     * JUnit runs this after each test, whether it passed or failed, so the stub server started by
     * one test is stopped before the next one begins.
     */
    @After
    fun tearDown() = StubServer.stop()

    /**
     * Builds the activity through create, start and resume, then returns it with the form's
     * binding once the loaded transaction is on screen. The tag string has to match the one the
     * activity uses when it adds the form; if it does not, the cast fails and so does the test.
     */
    private fun open(intent: Intent): Pair<TransactionActivity, TransactionBinding> {
        val activity = Robolectric.buildActivity(TransactionActivity::class.java, intent).setup().get()
        val form = activity.supportFragmentManager.findFragmentByTag("TRANSACTION_FRAGMENT") as TransactionFragment
        // The form binds through the app module's mapper (it crashed at getBinding without it).
        val binding = DataBindingUtil.getBinding<TransactionBinding>(form.requireView())
        // An `is` check is false for null, so this also fails when no binding is attached to the
        // form's view, and the `!!` uses below depend on that.
        assertTrue(binding is TransactionBindingImpl)
        // Waits until the view state is set and the category row holds text, so reads of the memo,
        // amount or category in the tests see loaded values rather than empty defaults.
        SignedInApp.settle(activity) { binding!!.viewState != null && binding.categoryRow.text.isNotEmpty() }
        return activity to binding!!
    }

    /**
     * Returns only after the screen has called finish, then checks that it set RESULT_OK before
     * doing so.
     */
    private fun awaitFinished(activity: Activity) {
        SignedInApp.settle(activity) { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun aLinkedTransactionSavesAnEditedMemoAndAPickedCategoryButKeepsItsAmount() {
        // Only the second value, the linked account's id, is used here.
        val (_, account) = LinkedBank.home(1, -1200 to "Lunch")
        // A lambda rather than a value: each call fetches the list from the server again. The
        // first call gives the id to open; the call after the save reads the stored fields.
        val transactions = { LinkedBank.call("/accounts/$account/transactions.json", method = "GET").getJSONArray("transactions").getJSONObject(0) }
        val intent = IntentFactoryImpl().forTransactionActivity(LinkedBank.app, transactions().getLong("id"))
        val (activity, form) = open(intent)
        // The memo is taken as the second child of mainView, so this depends on the form's child
        // order.
        val memo = form.mainView.getChildAt(1) as EditText
        assertEquals("Lunch", memo.text.toString())
        // A linked transaction's amount is sent as it came: the field takes no input.
        assertFalse(form.amountInputField.isEnabled)
        memo.setText("Dinner")
        SignedInApp.idle()

        // Tapping the row starts the category picker for a result. The test builds that picker
        // from the started intent, taps its first row, and returns the picker's result code and
        // intent to the form through receiveResult.
        form.categoryRow.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(CategoryActivity::class.java, started.intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.categories)
        SignedInApp.settle(picker) { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Defaults to 0 if the picker set no id, and the store lookup below would then fail.
        val category = shadowOf(picker).resultIntent.getLongExtra("SELECTED_CATEGORY_ID", 0)
        shadowOf(activity).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        val name = StubServer.store.categories[category]!!.name
        SignedInApp.settle(activity) { form.categoryRow.text.toString() == name }
        shadowOf(activity).clickMenuItem(R.id.action_save)
        awaitFinished(activity)
        // The amount is still -1200.0 after the save, because the linked transaction's amount
        // field could not be edited.
        assertEquals(listOf("Dinner", category, -1200.0),
            transactions().run { listOf(getString("description_guest"), getLong("category_id"), getDouble("amount")) })
        // Opened again, the form shows the stored changes.
        val again = open(intent).second
        assertEquals(listOf("Dinner", name), listOf((again.mainView.getChildAt(1) as EditText).text.toString(), again.categoryRow.text.toString()))
    }

    /**
     * Recreating the activity must reuse the form fragment it restores. If the activity added the
     * form again, two TransactionFragments would be counted.
     */
    @Test
    fun aRecreatedFormShowsOneTransaction() {
        val (_, account) = LinkedBank.home(1, -1200 to "Lunch")
        val id = LinkedBank.call("/accounts/$account/transactions.json", method = "GET").getJSONArray("transactions").getJSONObject(0).getLong("id")
        val screen = Robolectric.buildActivity(TransactionActivity::class.java, IntentFactoryImpl().forTransactionActivity(LinkedBank.app, id)).setup()
        screen.recreate()
        assertEquals(1, screen.get().supportFragmentManager.fragments.count { it is TransactionFragment })
    }

    @Test
    fun aCashTransactionOpenedFromItsAccountTakesAnotherSignAndDateThenIsDeleted() {
        // Set inside the home block and read after it returns.
        var wallet = 0L
        var id = 0L
        LinkedBank.home {
            // Created without an account id; the server's reply names the account the transaction
            // was filed under, which is the wallet opened below.
            val row = LinkedBank.call("/transactions.json", """{"transaction":{"amount":-500,"description_guest":"Cash lunch"}}""").getJSONObject("transaction")
            wallet = row.getLong("account_id")
            id = row.getLong("id")
        }
        val account = Robolectric.buildActivity(SummaryBalancesTransactionsActivity::class.java,
            IntentFactoryImpl().forSummaryBalancesTransactionsActivity(LinkedBank.app, wallet)).setup().get()
        val rows = DataBindingUtil.findBinding<BalanceSummaryBinding>(account.findViewById(R.id.toolbar))!!.transactions
        // Clicks the rows one at a time until a click starts an activity. nextStartedActivity is
        // null for rows that open nothing, and firstNotNullOf throws if no row does.
        val intent = LinkedBank.rows(rows, 2).firstNotNullOf { it.performClick(); shadowOf(account).nextStartedActivity }
        val (activity, form) = open(intent)
        // Unlike the linked case, a cash transaction's amount can be edited.
        assertTrue(form.amountInputField.isEnabled)

        form.signRow.performClick()
        SignedInApp.idle()
        val sign = activity.supportFragmentManager.findFragmentByTag("TransactionSignBottomSheetDialog") as DialogFragment
        sign.requireView().findViewById<View>(R.id.second_button).performClick()
        SignedInApp.settle(activity) { form.signRow.text == activity.getString(R.string.transaction_label_incoming) }
        // DatePicker months run from 0, so a date in March is passed as month 2.
        val day = LocalDate.now().minusDays(3)
        form.dateRow.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        SignedInApp.idle()
        shadowOf(activity).clickMenuItem(R.id.action_save)
        awaitFinished(activity)
        val stored = StubServer.store.transactions[id]!!
        // The -500 was flipped to incoming, so it is stored as +500.0, along with the picked day.
        assertEquals(listOf(500.0, day), listOf(stored.amount, stored.date.toLocalDate()))

        val (again, opened) = open(intent)
        opened.deleteButton.performClick()
        SignedInApp.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitFinished(again)
        assertEquals(null, StubServer.store.transactions[id])
    }

    @Test
    fun aClearedAmountTakesTheAmountTypedNext() {
        var id = 0L
        LinkedBank.home {
            id = LinkedBank.call("/transactions.json", """{"transaction":{"amount":-500,"description_guest":"Cash lunch"}}""").getJSONObject("transaction").getLong("id")
        }
        val (activity, form) = open(IntentFactoryImpl().forTransactionActivity(LinkedBank.app, id))
        // The field is cleared before typing. The saved amount of -700.0 shows the typed 700
        // replaced the old value rather than being added to it, and that the original outgoing
        // sign of -500 was kept.
        form.amountInputField.setText("")
        form.amountInputField.setText("700")
        SignedInApp.idle()
        shadowOf(activity).clickMenuItem(R.id.action_save)
        awaitFinished(activity)
        assertEquals(-700.0, StubServer.store.transactions[id]!!.amount, 0.0)
    }
}
