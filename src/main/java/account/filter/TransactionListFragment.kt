package account.filter

import Rc.LayoutIds
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding3.TransactionListBinding
import app.config.AwsConfig
import app.config2.FeatureAccessDelegate
import app.config2.NavigationIntentFactory
import app.resources3.DividerItemDecoration
import app.resources3.ResourceIds
import expenses.unclaimed.SelectionMode
import expenses.unclaimed.TransactionRowAdapter
import javax.inject.Inject

class TransactionListFragment : AccountViewModel(LayoutIds.transaction_list) {
    @Inject
    lateinit var awsConfig: AwsConfig

    @Inject
    lateinit var navigator: NavigationIntentFactory

    // Shared with the hosting activity
    private val viewModel: TransactionsViewModel by viewModels(
        ownerProducer = { requireActivity() },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
    )
    private val binding by FeatureAccessDelegate.viewBinding(this, TransactionListBinding::bind)
    private val disposables = ta.a_2()
    private lateinit var divider: RecyclerView.ItemDecoration

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here rather than in onDestroy, because each new view builds a new adapter with
        // its own subscription.
        disposables.e()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        divider = DividerItemDecoration(
            binding.recyclerView.context,
            1,
        )
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(divider)
        }
        // The adapter is built on the first emission only and reused afterwards, so the selection
        // mode chosen from hasCheckBoxes then stays fixed for this view.
        viewModel.transactions.observe(viewLifecycleOwner) {
            val (items, hasCheckBoxes) = it
            binding.count = items.size
            (binding.recyclerView.adapter as? TransactionRowAdapter
                ?: TransactionRowAdapter(
                    foregroundColor =
                    requireContext().getColor(ResourceIds.foreground),
                    if (hasCheckBoxes) SelectionMode.CheckBox else SelectionMode.RadioButton,
                    isWebViewEndpoint = awsConfig.isWebViewEndpoint,
                ).also { recycler ->
                    val disposable = recycler.checkChangeStream.subscribe { (id, isChecked) ->
                        viewModel.setTransactionChecked(id, isChecked)
                    }
                    // The subscription is tied to the view's disposables, so it is cleared in
                    // onDestroyView and a fresh adapter subscribes again on the next view.
                    Ka.a_2.a(disposable, disposables)
                    binding.recyclerView.adapter = recycler
                }).rows = items
        }
        viewModel.checkedIds.observe(viewLifecycleOwner) {
            val recycler =
                binding.recyclerView.adapter as? TransactionRowAdapter ?: return@observe
            recycler.replaceCheckedIds(it)
            // With no rows there is nothing on screen to rebind.
            if (recycler.rows.isNotEmpty()) {
                // Rebind only the rows currently on screen
                val manager = binding.recyclerView.layoutManager as LinearLayoutManager
                val first = manager.q2()
                recycler.notifyItemRangeChanged(first, manager.s2() - first)
            }
        }
    }
}
