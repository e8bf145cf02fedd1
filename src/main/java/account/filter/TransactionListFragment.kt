/*
 * Shows the view model's transactions as a vertical list and sends each row's check changes back
 * to the view model. The view model is scoped to the hosting activity, so its state is shared with
 * the activity and survives this view. The first transactions emission creates the adapter and
 * subscribes to its check-change stream. Later emissions only replace its rows. A separate
 * checked-ids observer pushes selection into that same adapter and rebinds the visible rows.
 * Subscriptions are cleared when the view is destroyed.
 */
package account.filter

import app.ids.LayoutIds
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding3.RecyclerListBinding as TransactionListBinding
import app.config.AwsConfig
import app.config2.viewBinding
import app.config2.NavigationIntentFactory
import app.resources3.DividerItemDecoration
import app.resources3.ResourceIds
import expenses.unclaimed.SelectionMode
import expenses.unclaimed.TransactionRowAdapter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject

class TransactionListFragment : SettingsFragment(LayoutIds.transaction_list) {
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
    private val binding by viewBinding(TransactionListBinding::bind)
    /**
     * Holds the adapter's check-change subscriptions; it is cleared rather than disposed, so it
     * can take new subscriptions when the view is recreated.
     */
    private val disposables = CompositeDisposable()
    private lateinit var divider: RecyclerView.ItemDecoration

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops subscriptions to the old view's adapter so they stop calling into the shared view
        // model.
        disposables.clear()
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
        // The adapter is built only when the list has none, so the selection mode and showClaims
        // from the first emission stay fixed for this view's lifetime.
        viewModel.transactions.observe(viewLifecycleOwner) {
            val (items, hasCheckBoxes) = it
            binding.setPosition(items.size)
            (binding.recyclerView.adapter as? TransactionRowAdapter
                ?: TransactionRowAdapter(
                    sectionTextColor =
                    requireContext().getColor(ResourceIds.foreground),
                    if (hasCheckBoxes) SelectionMode.CheckBox else SelectionMode.RadioButton,
                    showClaims = awsConfig.isExpensesCategorizerEnabled(),
                ).also { recycler ->
                    val disposable = recycler.checkChangeStream.subscribe { (id, isChecked) ->
                        viewModel.setTransactionChecked(id, isChecked)
                    }
                    disposable.addTo(disposables)
                    binding.recyclerView.adapter = recycler
                }).rows = items
        }
        viewModel.checkedIds.observe(viewLifecycleOwner) {
            // If checked ids arrive before any transactions have created the adapter, this update
            // is dropped.
            val recycler =
                binding.recyclerView.adapter as? TransactionRowAdapter ?: return@observe
            recycler.replaceCheckedIds(it)
            if (recycler.rows.isNotEmpty()) {
                // Rebind only the rows currently on screen
                val manager = binding.recyclerView.layoutManager as LinearLayoutManager
                val first = manager.findFirstVisibleItemPosition()
                // The count is inclusive, for example first 3 and last 9 rebinds 7 rows.
                recycler.notifyItemRangeChanged(first, manager.findLastVisibleItemPosition() - first + 1)
            }
        }
    }
}
