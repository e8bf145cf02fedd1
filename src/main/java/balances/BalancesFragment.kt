/*
 * Hosts the balances screen as a Compose view inside a fragment. The view model's main state and
 * collapse preferences are collected as separate flows and passed to BalancesScreen together. The
 * screen's callbacks come back here: each one either starts another activity through the injected
 * router or changes a collapse setting on the view model. Most of these actions also send an
 * analytics event.
 */
package balances

import analytics.Analytics
import analytics.BalancesAddServiceEmptyCTASelected
import analytics.BalancesAllTransactionsSelected
import analytics.BalancesServicesCardExpansionSelected
import analytics.BalancesTransactionSelected
import analytics.BalancesTransactionsCardExpansionSelected
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.config2.NavigationIntentFactory
import app.enums.AccountGroup
import app.enums.PanelState
import app.institution.InstitutionRegistry.InstitutionType
import app.theme2.AppComposeTheme
import javax.inject.Inject
import jp.ralralia.core.InstitutionListViewMode
import jp.ralralia.network.client.model.Group
import theme.appTheme

class BalancesFragment : BaseFragment() {

    /**
     * Set by injection; reading it before injection has run throws, so it is only used from view
     * callbacks.
     */
    @Inject
    lateinit var router: NavigationIntentFactory

    @Inject
    lateinit var analytics: Analytics

    /**
     * Scoped to this fragment, so collected state survives configuration changes while the
     * fragment lives.
     */
    private val viewModel: BalancesViewModel by viewModels()

    private fun openGroup(context: Context, group: Group) {
        // The event is sent before the activity starts, including when the group is Group.Other.
        analytics.track(BalancesAddServiceEmptyCTASelected.from(group))
        startActivity(
            if (group == Group.Other) {
                router.forManualAccountActivity(context)
            } else {
                router.forInstitutionListActivity(
                    context,
                    InstitutionListViewMode.OneType(InstitutionType.fromAccountGroup(group).value),
                )
            },
        )
    }

    // A null group means the transactions card rather than a services group card.
    private fun setGroupCollapsed(collapsed: Boolean, group: Group? = null) {
        // The view model is updated first, then the new state is reported; collapsed=true maps to
        // PanelState.Collapsed and false to Expanded.
        when {
            group != null -> {
                viewModel.toggleGroupCollapsed(group, collapsed)
                val state = if (collapsed) PanelState.Collapsed else PanelState.Expanded
                // The analytics event takes an AccountGroup converted from the network Group.
                val accountGroup = AccountGroup.fromGroup(group)
                analytics.track(BalancesServicesCardExpansionSelected(state, accountGroup))
            }
            else -> {
                viewModel.setBalancesCollapsed(collapsed)
                val state = if (collapsed) PanelState.Collapsed else PanelState.Expanded
                analytics.track(BalancesTransactionsCardExpansionSelected(state))
            }
        }
    }

    /**
     * Uses requireContext, so this must only run while the fragment is attached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Collection pauses when the lifecycle drops below STARTED, so no updates arrive
                // while the fragment is stopped.
                val state = viewModel.state.collectAsStateWithLifecycle()
                val preferences = viewModel.balancesState.collectAsStateWithLifecycle()
                // This composition context is captured by the callbacks below to build their
                // intents.
                val context = LocalContext.current
                AppComposeTheme(appTheme()) {
                    // onMoreTransactionsClicked unpacks a (group, collapsed) pair and takes the
                    // group path, while onTransactionsCollapsedChanged passes no group.
                    BalancesScreen(
                        state = state.value,
                        preferences = preferences.value,
                        onBalanceSelected = { account ->
                            startActivity(router.forChartActivity(context, account))
                        },
                        onSelectedServices = { group -> openGroup(context, group) },
                        onTransactionSelected = { transactionId ->
                            analytics.track(BalancesTransactionSelected)
                            startActivity(router.forTransactionActivity(context, transactionId))
                        },
                        onSelectedTransactions = {
                            analytics.track(BalancesAllTransactionsSelected)
                            startActivity(router.forSummaryBalancesTransactionsActivity(context))
                        },
                        onTransactionsCollapsedChanged = { collapsed -> setGroupCollapsed(collapsed) },
                        onMoreTransactionsClicked = { (group, collapsed) -> setGroupCollapsed(collapsed, group) },
                    )
                }
            }
        }
}
