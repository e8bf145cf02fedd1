/*
 * Hosts the account filter screen: it fills an AccountFilterAdapter from the shared view model's
 * summary and writes the user's checkbox choices back to that model. The first summary after a
 * view is created makes the adapter and subscribes to its selection stream. Later summaries only
 * resubmit rows and selection. The transaction count is observed separately and bound to the
 * layout.
 */
package account.filter

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding3.AccountFilterBinding
import app.config2.viewBinding
import app.account.store.SealedKey
import app.resources3.DividerItemDecoration
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

class AccountFilterFragment : ProfileFragment(R.layout.account_filter) {

    /**
     * Scoped to the activity, so other screens using TransactionsViewModel see the same checked
     * ids.
     */
    private val viewModel: TransactionsViewModel by activityViewModels()

    private val binding: AccountFilterBinding by viewBinding(AccountFilterBinding::bind)
    private val disposables = CompositeDisposable()
    private lateinit var divider: RecyclerView.ItemDecoration

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the selectionStream subscription of this view's adapter; a new view gets a new
        // adapter and subscription.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().findViewById<TextView>(R.id.toolbarTitle).setText(R.string.configured_accounts)

        divider = DividerItemDecoration(binding.recyclerView.context, 1)

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.addItemDecoration(divider)

        viewModel.summary.observe(viewLifecycleOwner, Observer {
            val sources = it.first
            val checkedAccountIds = it.second
            // The adapter is kept on the RecyclerView, so each view builds it once and later
            // summaries reuse it.
            var rowAdapter = binding.recyclerView.adapter as? AccountFilterAdapter
            if (rowAdapter == null) {
                rowAdapter = AccountFilterAdapter()
                // Subscribing before any click matters, since the adapter's selection set only
                // changes inside this stream.
                rowAdapter.selectionStream.subscribe {
                    viewModel.setCheckedAccountIds(it)
                }.addTo(disposables)
                binding.recyclerView.adapter = rowAdapter
            }

            // Only SealedKey elements of the summary's first value become rows.
            rowAdapter.submitAccounts(sources.filterIsInstance<SealedKey>(), checkedAccountIds)
        })

        viewModel.transactionCount.observe(viewLifecycleOwner, Observer { numTransactions ->
            binding.setTransactionCount(numTransactions)
        })
    }
}
