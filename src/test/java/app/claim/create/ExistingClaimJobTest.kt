/*
 * Runs the claim screens end to end on a signed-in, subscribed home activity backed by
 * StubServer's store. The first test puts a claim straight into the server store, refreshes so the
 * work-expenses list shows it, clicks its row and starts ExpensesHostActivity from the intent that
 * click sent. It then renames the claim through the text dialog and deletes it through the
 * confirmation dialog, and waits each time until the server store reflects the change. The second
 * test shows the rename dialog on a bare activity and checks that its field starts with the given
 * title.
 */
package app.claim.create

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import app.claims.EditTextDialogData
import app.claims.TextInputDialogFragment
import expense.ExpensesFragment
import expense.ExpensesPlan
import jp.ralralia.expense.ExpensesHostActivity
import jp.ralralia.network.client.model.Claim
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.SignedInApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.time.LocalDate
import java.time.OffsetDateTime

// A subscriber's synced claim, opened from the work-expenses tab's list, is renamed through the
// text dialog, then deleted after the confirmation; both are stored on the server replacement.
@RunWith(RobolectricTestRunner::class)
class ExistingClaimJobTest {
    /**
     * Stops the server after each test.
     */
    @After
    fun tearDown() = StubServer.stop()

    /**
     * Depth-first search of the view tree; returns the first EditText found, or null if there is
     * none.
     */
    private fun editText(view: android.view.View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editText(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aClaimOpenedFromTheTabIsRenamedAndDeletedOnTheServer() {
        val home = ExpensesPlan.subscribedHome("claim@example.com")
        val expenses = home.supportFragmentManager.fragments.filterIsInstance<ExpensesFragment>().single()

        val store = StubServer.store
        // A new id from the server store, so the claim does not overwrite an existing one.
        val claimId = store.id()
        store.claims[claimId] = Claim(claimId, LocalDate.of(2026, 12, 1), store.guestByEmail("claim@example.com").id,
            OffsetDateTime.now(), OffsetDateTime.now(), "Trip to Osaka", emptyList())
        // The claim exists only on the server until this refresh brings it into the list.
        ExpensesPlan.refresh(home, "worker:sync_refresh_all")
        // The RecyclerView is the first child of the list container.
        val list = expenses.requireView().findViewById<ViewGroup>(R.id.list_container).getChildAt(0) as RecyclerView
        // Waits until the first row is bound before clicking it.
        ExpensesPlan.await { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var intent = shadowOf(home).nextStartedActivity
        // nextStartedActivity removes the intent it returns, so the first non-null one is kept in
        // intent instead of being read twice.
        ExpensesPlan.await { intent != null || shadowOf(home).nextStartedActivity.also { intent = it } != null }
        assertEquals(ExpensesHostActivity::class.java.name, intent.component!!.className)

        // The host is started from the same intent the click produced, so it opens on the clicked
        // claim.
        val host = Robolectric.buildActivity(ExpensesHostActivity::class.java, intent).setup().get()
        ExpensesPlan.await { host.supportFragmentManager.fragments.any { it is ExistingClaimFragment } }
        val claim = host.supportFragmentManager.fragments.filterIsInstance<ExistingClaimFragment>().single()
        // onCloseClick is what brings up the TextInputDialogFragment here.
        claim.onCloseClick()
        SignedInApp.idle(2)
        val dialog = host.supportFragmentManager.fragments.filterIsInstance<TextInputDialogFragment>().single().dialog as AlertDialog
        editText(dialog.window!!.decorView)!!.setText("Trip to Kyoto")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits until the new title has reached the server store.
        ExpensesPlan.await { store.claims[claimId]!!.description == "Trip to Kyoto" }

        // onPositiveClick leads to the dialog tagged CONFIRM_DELETE_CLAIM.
        claim.onPositiveClick()
        SignedInApp.idle(2)
        ((host.supportFragmentManager.findFragmentByTag("CONFIRM_DELETE_CLAIM") as DialogFragment).dialog as AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Done only when the server store no longer has the claim and the claim screen has closed.
        ExpensesPlan.await { claimId !in store.claims && host.supportFragmentManager.fragments.none { it is ExistingClaimFragment } }
    }

    @Test
    fun theRenameDialogOpensOnTheClaimsCurrentTitle() {
        // The title is sent back as the field holds it, so a rename confirmed untouched keeps it.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .apply { setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }
        // The label and the untitled text are passed as resource ids, and the claim's current
        // title as the field value.
        TextInputDialogFragment.newInstance(EditTextDialogData(R.string.claim_title_label, R.string.untitled_claim, "Trip to Osaka"))
            .show(host.supportFragmentManager, "RENAME_CLAIM")
        // Runs queued work so the dialog fragment is shown and its AlertDialog exists.
        SignedInApp.idle(2)
        val dialog = host.supportFragmentManager.fragments.filterIsInstance<TextInputDialogFragment>().single().dialog as AlertDialog
        // The field opens holding the current title.
        assertEquals("Trip to Osaka", editText(dialog.window!!.decorView)!!.text.toString())
    }
}
