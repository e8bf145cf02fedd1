/*
 * Hosts one transaction screen in a layout with a toolbar, header and title view. onCreate reads
 * the transaction id, upload id, read-only flag and pending flag from extras keyed by the
 * companion constants. It then adds either a PendingTransactionFragment or a TransactionFragment
 * to the container, with a different tag for each. The title and header can be changed through the
 * public setters and applyHeaderStyle. Back presses go first to fragments implementing
 * BackInterceptingFragment. The binding is assigned in onCreate, so the toolbar and header getters
 * fail if used before it.
 */
package jp.ralralia.ralralia.view.quaneLix

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding3.AppBarFrameBinding
import app.core.BackInterceptingFragment
import app.ids.LayoutIds
import app.ids.ViewIds
import app.resources3.ColorIds
import app.resources3.StringIds
import claim.activity.NavigatorHost
import pendingtransaction.PendingTransactionFragment

class TransactionActivity : QuaneLixBaseActivity(), NavigatorHost {
    private lateinit var binding: AppBarFrameBinding
    override fun getToolbar(): Toolbar = binding.toolbar
    val headerView: View get() = binding.headerView

    fun applyHeaderStyle() {
        // Safe call: no title is set when there is no action bar.
        supportActionBar?.setTitle(StringIds.transaction_title)
        headerView.setBackgroundColor(getColor(ColorIds.app_background))
    }

    /**
     * Writes to the binding's title view, not to the action bar title that applyHeaderStyle sets.
     */
    fun setAccountNameRes(@StringRes accountNameRes: Int) {
        binding.title.text = getString(accountNameRes)
    }

    fun setAccountName(accountName: String) {
        binding.title.text = accountName
    }

    /**
     * With no intercepting fragments, tookAction stays false and default back handling runs.
     */
    override fun onBackPressed() {
        val fragments = supportFragmentManager.fragments
                .filterIsInstance<BackInterceptingFragment>()
        // Every fragment sees the back press; the last one's answer decides.
        var tookAction = false
        for (fragment in fragments) {
            tookAction = fragment.onBackPressed()
        }
        if (!tookAction) super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_transaction)
        showTitle(0)
        // Missing ids default to 0 and missing flags to false, so an intent without extras adds a
        // TransactionFragment for id 0 that is not read-only.
        val transactionId = intent.getLongExtra(EXTRA_TRANSACTION_ID, 0)
        val uploadId = intent.getLongExtra(EXTRA_UPLOAD_ID, 0)
        val isReadOnly = intent.getBooleanExtra(EXTRA_IS_READ_ONLY, false)
        val isPendingTransaction = intent.getBooleanExtra(EXTRA_IS_PENDING_TRANSACTION, false)
        val fragment: Fragment
        // A restored activity already has its fragment back from the fragment manager.
        if (savedInstanceState != null) return

        // The pending flag decides the fragment type; uploadId and isReadOnly are passed only to
        // TransactionFragment.
        if (isPendingTransaction) {
            fragment = PendingTransactionFragment.newInstance(transactionId)
            supportFragmentManager.beginTransaction()
                    .add(ViewIds.fragment_container, fragment, "PENDING_TRANSACTION_FRAGMENT")
                    .commit()
        } else {
            fragment = TransactionFragment.newInstance(transactionId, uploadId, isReadOnly)
            supportFragmentManager.beginTransaction()
                    .add(ViewIds.fragment_container, fragment, "TRANSACTION_FRAGMENT")
                    .commit()
        }
    }

    /**
     * Every menu item is reported as unhandled, and the base implementation is not called.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = false

    /**
     * Keys for the extras read in onCreate. They are internal, so code in the same module can
     * build the launching intent.
     */
    companion object {

        internal const val EXTRA_TRANSACTION_ID = "EXTRA_TRANSACTION_ID"
        internal const val EXTRA_UPLOAD_ID = "EXTRA_UPLOAD_ID"
        internal const val EXTRA_IS_READ_ONLY = "EXTRA_IS_READ_ONLY"
        internal const val EXTRA_IS_PENDING_TRANSACTION = "EXTRA_IS_PENDING_TRANSACTION"
    }
}
