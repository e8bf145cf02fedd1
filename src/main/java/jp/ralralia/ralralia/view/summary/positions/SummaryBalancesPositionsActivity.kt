/*
 * Shows one account's balance header and its positions, with a close button and a menu button. In
 * onCreate the layout is bound, window insets become padding, and the list gets a
 * TransactionListAdapter. A state subscription then fills the header, toolbar title, selected and
 * expanded flags, and list rows from each new data value. The close button handler is set again on
 * each emission, so it reads the newest account. The menu button logs an event and shows a paywall
 * dialog for the transaction list.
 */
package jp.ralralia.ralralia.view.summary.positions

import analytics.Analytics
import analytics.AnalyticsEvent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding3.BalanceSummaryBinding
import app.config2.NavigationIntentFactory
import app.dialog.PaywallDialog
import app.enums.Screen
import app.resources3.WindowUtils
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.view.summary.balances.AccountRow
import ui.accounts.TransactionListAdapter

/** Summary内の口座をクリックした際の保有資産などを表示するActivity */
class SummaryBalancesPositionsActivity :
    SummaryBalancesPositionsActivityBase(), MavericksView {

    /** viewModel用の[SummaryBalancesPositionsViewModel.Factory] */
    @Inject
    lateinit var viewModelFactory: SummaryBalancesPositionsViewModel.Factory

    /** [FirebaseRemoteConfig] */
    @Inject
    lateinit var remoteConfig: FirebaseRemoteConfig
    private lateinit var binding: BalanceSummaryBinding

    /** Analytics */
    @Inject
    lateinit var analytics3: Analytics

    private val viewModel: SummaryBalancesPositionsViewModel by viewModel()

    /** 遷移用ファクトリ [NavigationIntentFactory] */
    @Inject lateinit var router: NavigationIntentFactory

    /**
     * Rendering happens in the onEach subscription in onCreate, not here.
     */
    override fun invalidate() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil
            .setContentView<BalanceSummaryBinding>(this, R.layout.summary_account_balances)
        setupToolbarTitle(binding.toolbar, "")
        WindowUtils.setLightSystemBars(window, false)
        // The top stable inset pads the root and the bottom stable inset pads the list, so content
        // clears the system bars. The insets are returned unchanged.
        binding.root.setOnApplyWindowInsetsListener { v, insets ->
            binding.transactions.apply {
                setPadding(paddingLeft, paddingTop, paddingRight, insets.stableInsetBottom)
            }
            v.setPadding(v.paddingLeft, insets.stableInsetTop, v.paddingRight, v.paddingBottom)
            insets
        }
        binding.transactions.apply {
            adapter = TransactionListAdapter()
            layoutManager = LinearLayoutManager(this@SummaryBalancesPositionsActivity)
        }
        viewModel.onEach(SummaryBalancesPositionsState::data) {
            // The fourth value is read from the remote config flag
            // managed_refresh_show_next_refresh on every emission.
            binding.setBalance(AccountRow.AccountItem(
                it.account.id,
                it.account,
                it.account.currency,
                remoteConfig.getBoolean("managed_refresh_show_next_refresh")
            ))

            // If the account has no owner the tap does nothing. Otherwise the owner's record id is
            // passed to the budget edit screen.
            binding.closeButton.setOnClickListener { _ ->
                val credential = it.account.owner ?: return@setOnClickListener
                val emptyPayeeRecord = credential.getRecordIdValue()

                startActivity(router.forBudgetEditActivity(this@SummaryBalancesPositionsActivity, emptyPayeeRecord))
            }
            // The title falls back to the account name when there is no owner, no linked guest or
            // no display name.
            setupToolbarTitle(binding.toolbar, it.account.owner?.getLinkedGuestValue()?.getDisplayName() ?: it.account.name)
            // Selected is true only when there are no positions, and expanded is always its
            // opposite.
            binding.setSelected(it.positions.isEmpty())
            binding.setExpanded(!binding.isSelected)
            (binding.transactions.adapter as? TransactionListAdapter)?.rows = it.positions
        }

        // 取引リストへの遷移
        binding.menuButton.setOnClickListener {
            onTransactionsClick()
        }
    }

    /**
     * 取引リストへの遷移
     */
    private fun onTransactionsClick() {
        // The event is tracked before the dialog is shown.
        analytics3.track(AnalyticsEvent.BalancesRefreshDetailsSelected)
        PaywallDialog
            .newInstance(Screen.TransactionList)
            .show(supportFragmentManager, null)
    }

    companion object
}
