/*
 * Lists the accounts of one account group, taken from the "group" intent extra. That group sets
 * the toolbar title, configures the adapter and is passed to the view model load. Each observed
 * summary feeds both the data-binding presenter and the adapter's credential rows. Row clicks go
 * through the injected intent factory to the vault, add-service or chart screens. onDestroy
 * releases the binding, the adapter and the click callback.
 */
package jp.ralralia.ralralia.view.summary.balances

import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.Analytics
import analytics.AnalyticsEvent
import app.binding3.ToolbarBinding
import dagger.hilt.android.AndroidEntryPoint
import app.enums.AccountGroup
import app.groupsummary.GroupBalanceViewModel
import app.institution.InstitutionRegistry
import javax.inject.Inject
import jp.ralralia.core.InstitutionListViewMode
import jp.ralralia.network.client.model.Group
import app.config2.NavigationIntentFactory
import res.LayoutIds
import ui.ColorIds
import app.resources3.WindowUtils

@AndroidEntryPoint
class MTSummaryBalancesAccountsActivity : SummaryBalancesAccountsActivityBase() {
    private val viewModel: GroupBalanceViewModel by viewModels()

    private lateinit var binding: ToolbarBinding
    private lateinit var adapter: BalancesAdapter

    @Inject
    lateinit var router: NavigationIntentFactory

    @Inject
    lateinit var analytics: Analytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutIds.activitySummaryBalancesAccounts)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        WindowUtils.setLightSystemBars(window, false)
        window.statusBarColor = getColor(ColorIds.statusBar)

        // ---- Load group from intent ----
        val groupEncoded = intent.getStringExtra("group") ?: run {
            finish()
            return
        }
        val group = Group.decode(groupEncoded)
        // getLabelRes throws for any group outside its five, so a decoded group must be one of
        // those to get past this line.
        supportActionBar?.setTitle(GroupLabels.getLabelRes(group))

        // ---- Recycler + Adapter ----
        binding.recycler.layoutManager = LinearLayoutManager(this)
        adapter = BalancesAdapter(group).also { theAdapter ->
            theAdapter.onItemClick = { rowItem: BalancesAdapter.RowItem ->
                when (rowItem) {
                    is BalancesAdapter.RowItem.ErrorHeaderRowItem -> {
                        startActivity(router.forVaultActivity(this, "ERROR"))
                    }
                    is BalancesAdapter.RowItem.FooterRowItem -> {
                        // For Other, the footer opens manual account entry; every other group
                        // opens the institution list limited to the institution type derived from
                        // the group. In both cases the selection is tracked before the screen
                        // starts.
                        val intent = if (group == Group.Other) {
                            router.forManualAccountActivity(this)
                        } else {
                            val mode = InstitutionListViewMode.OneType(
                                InstitutionRegistry.InstitutionType.fromAccountGroup(group).value
                            )
                            router.forInstitutionListActivity(this, mode)
                        }
                        analytics.track(AnalyticsEvent.BalancesAddServiceSelected(AccountGroup.fromGroup(group)))
                        startActivity(intent)
                    }
                    is BalancesAdapter.RowItem.AccountRowItem -> {
                        val intent = router.forChartActivity(context = this, account = rowItem.account)
                        startActivity(intent)
                    }
                    is BalancesAdapter.RowItem.CredentialNameRowItem -> Unit
                }
            }
        }
        binding.recycler.adapter = adapter

        // ---- ViewModel ----
        viewModel.summary.observe(this) { summary ->
            binding.setPresenter(summary)
            adapter.updateCredentials(summary.requiresAttention, summary.credentials)
        }
        viewModel.loadSummaries(group)
        // ---- Keep bottom inset padding -----
        binding.root.setOnApplyWindowInsetsListener { v, insets ->
            applyBottomInsetPadding(v, insets)
        }
    }

    /**
     * Only the recycler's bottom padding is replaced, set to the stable bottom inset so the last
     * rows can scroll clear of the system bars. The insets are returned unchanged.
     */
    private fun applyBottomInsetPadding(v: View, insets: WindowInsets): WindowInsets {
        val recycler = binding.recycler
        recycler.setPadding(
            recycler.paddingLeft,
            recycler.paddingTop,
            recycler.paddingRight,
            insets.stableInsetBottom
        )

        return insets
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.unbind()
        // Detaching the adapter and clearing the click lambda drops references back to this
        // activity, since the lambda captures it for the router calls.
        binding.recycler.adapter = null
        if (::adapter.isInitialized) adapter.onItemClick = null
    }

    companion object
}
