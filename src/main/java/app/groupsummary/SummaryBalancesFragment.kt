/*
 * Renders balance summary rows from SummaryViewModel's state in a RecyclerView and turns taps into
 * screen launches. Each state emission chooses whether the list or the empty-state container is
 * shown, toggles the host activity's refresh item, and submits the rows to BalancesAdapter. Each
 * row's view holder binds its SummaryRow through data binding and reports taps to the callback
 * given to the adapter, which picks the target activity by row type. The action button reads the
 * view model's current state directly when it opens the vault screen.
 */
package app.groupsummary

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.SummaryBalanceRowBinding
import javax.inject.Inject
import jp.ralralia.ralralia.view.summary.MTSummaryCardActivity
import jp.ralralia.ralralia.view.summary.balances.MTSummaryBalancesAccountsActivity
import jp.ralralia.ralralia.view.summary.balances.SummaryBalancesFragmentBase
import jp.ralralia.network.client.model.Group
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.config2.NavigationIntentFactory
import app.resources3.DrawableResourceIds
import app.resources3.StringResourceIds
import summary2.SummaryRow
import summary2.SummaryViewModel
import unlock.VaultDismissActionSequencer

class SummaryBalancesFragment : SummaryBalancesFragmentBase() {
    /**
     * Builds the intents for the transactions and vault screens; being lateinit, reading it before
     * injection throws.
     */
    @Inject
    lateinit var router: NavigationIntentFactory

    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var vaultDismissActionSequencer: VaultDismissActionSequencer

    /**
     * Scoped to this fragment and created on first access, so the state collector and onAddClick
     * share one instance.
     */
    val viewModel: SummaryViewModel by viewModels()

    override val titleRes = StringResourceIds.summaryBalancesTitle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        binding.coordinator.background = ContextCompat.getDrawable(requireContext(), DrawableResourceIds.summaryBalancesBackground)

        // A new adapter is built for each view: a TotalRow opens the transactions screen, and a
        // GroupRow opens the accounts screen with the encoded group under the extra key "group".
        val adapter = BalancesAdapter { item ->
            when (item) {
                is SummaryRow.TotalRow -> {
                    startActivity(
                        router.forSummaryBalancesTransactionsActivity(
                            requireContext()
                        )
                    )
                }

                is SummaryRow.GroupRow -> {
                    val group = item.group
                    Intent(activity, MTSummaryBalancesAccountsActivity::class.java).apply {
                        putExtra("group", Group.encode(group))
                    }.run {
                        startActivity(this)
                    }
                }
            }
        }

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
            // With no item animator, row changes from submitList appear without change animations.
            itemAnimator = null
        }

        binding.actionButton.setOnClickListener { anchor ->
            onAddClick(anchor)
        }

        // Tied to the view lifecycle, so collection ends when the view is destroyed;
        // flowWithLifecycle also stops it while the fragment's lifecycle is below STARTED and
        // restarts it when it returns.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.flowWithLifecycle(lifecycle).collectLatest {
                // Without data, the list and the refresh action give way to the empty-state view
                if (it.showNoDataCta) {
                    // The host must be MTSummaryCardActivity or the casts in both branches throw;
                    // a null refreshMenuItem is simply skipped.
                    binding.recyclerView.visibility = View.GONE
                    binding.container.visibility = View.VISIBLE
                    (requireActivity() as MTSummaryCardActivity).refreshMenuItem?.isVisible =
                        false
                } else {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.container.visibility = View.GONE
                    (requireActivity() as MTSummaryCardActivity).refreshMenuItem?.isVisible =
                        true
                }
                // Rows are submitted in both branches, so the list already holds the latest rows
                // when it becomes visible again.
                adapter.submitList(it.rows)
            }
        }
    }

    private fun onAddClick(anchor: View) {
        // The sequencer is notified before the vault screen is started.
        vaultDismissActionSequencer.onVaultLaunched()
        // directToCredsList is read from the state value at click time, not from the last
        // collected state.
        val intent = router.forVaultActivity(
            requireActivity(),
            directNavigateFiList = viewModel.state.value.directToCredsList
        )
        startActivity(intent)
    }

    /**
     * Every row shares the single click callback passed in here.
     */
    class BalancesAdapter(
        private val onClick: (SummaryRow) -> Unit,
    ) : ListAdapter<SummaryRow, BalancesAdapter.BalanceViewHolder>(DIFF_CALLBACK) {
        override fun onBindViewHolder(holder: BalanceViewHolder, position: Int) {
            val data = getItem(position)
            holder.bind(data, onClick)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BalanceViewHolder {
            // attachToParent is false because RecyclerView adds the row view to its parent itself.
            val binding = SummaryBalanceRowBinding.inflate(
                LayoutInflater.from(parent.context), parent,
                false
            )
            return BalanceViewHolder(binding)
        }

        companion object AdapterCompanion {
            /**
             * areContentsTheSame compares whole rows for equality. areItemsTheSame compares only
             * colorRes, so rows that differ in any other field still count as the same item.
             */
            private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SummaryRow>() {
                override fun areContentsTheSame(
                    oldItem: SummaryRow,
                    newItem: SummaryRow
                ) = oldItem == newItem

                // Example: an old row and a new row that both have colorRes 1 but differ in other
                // fields count as one changed item, so the row is rebound in place instead of
                // being removed and inserted.
                override fun areItemsTheSame(
                    oldItem: SummaryRow,
                    newItem: SummaryRow
                ) = oldItem.colorRes == newItem.colorRes
            }
        }

        class BalanceViewHolder(private val binding: SummaryBalanceRowBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(
                data: SummaryRow,
                onClicked: (SummaryRow) -> Unit
            ) {
                // Sets the row as the layout's binding variable.
                binding.setPageModel(data)
                // The listener is reset on each bind, so a recycled holder reports the row it
                // currently shows.
                binding.root.setOnClickListener { onItemClickDispatch(onClicked, data, it) }
            }

            private fun onItemClickDispatch(
                onClicked: (SummaryRow) -> Unit,
                data: SummaryRow,
                view: View
            ) {
                onClicked(data)
            }
        }
    }
}
