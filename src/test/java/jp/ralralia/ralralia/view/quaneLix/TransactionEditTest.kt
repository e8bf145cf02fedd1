package jp.ralralia.ralralia.view.quaneLix

import android.app.Activity
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import app.intent.IntentFactoryImpl
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.ralralia.databinding.TransactionBinding
import jp.ralralia.ralralia.databinding.TransactionBindingImpl
import jp.ralralia.ralralia.view.summary.LinkedBank
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The transaction form opens from the router's intent for a transaction of a linked bank after home's refresh (the sync
// stores it with its account and category), saves an edited memo through the server replacement and shows it again.
@RunWith(RobolectricTestRunner::class)
class TransactionEditTest {
    @Test
    fun theRoutersTransactionIntentOpensTheBoundFormWhichSavesAnEditedMemo() {
        val (_, account) = LinkedBank.home(1, -1200 to "Lunch")
        val transactions = { LinkedBank.call("/accounts/$account/transactions.json", method = "GET").getJSONArray("transactions").getJSONObject(0) }
        val id = transactions().getLong("id")
        fun open(): Pair<TransactionActivity, EditText> {
            val activity = Robolectric.buildActivity(TransactionActivity::class.java, IntentFactoryImpl().forTransactionActivity(LinkedBank.app, id)).setup().get()
            val form = activity.supportFragmentManager.findFragmentByTag("TRANSACTION_FRAGMENT") as TransactionFragment
            // The form binds through the app module's mapper (it crashed at getBinding without it).
            assertTrue(DataBindingUtil.getBinding<TransactionBinding>(form.requireView()) is TransactionBindingImpl)
            val memo = (form.requireView().findViewById<ViewGroup>(R.id.main_view)).getChildAt(1) as EditText
            repeat(600) { if (memo.text.isEmpty()) { Thread.sleep(50); SignedInApp.idle() } }
            return activity to memo
        }
        val (activity, memo) = open()
        assertEquals("Lunch", memo.text.toString())
        memo.setText("Dinner")
        SignedInApp.idle()
        shadowOf(activity).clickMenuItem(R.id.action_save)
        repeat(600) { if (!activity.isFinishing) { Thread.sleep(50); SignedInApp.idle() } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Dinner", transactions().getString("description_guest"))
        // Opened again, the form shows the stored change.
        assertEquals("Dinner", open().second.text.toString())
    }
}
