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
import app.resources3.r_2

class AccountFilterFragment : ProfileFragment(R.layout.account_filter) {

    private val viewModel: TransactionsViewModel by activityViewModels()

    private val binding: AccountFilterBinding by viewBinding(AccountFilterBinding::bind)
    private val disposables = ta.a_2()
    private lateinit var divider: RecyclerView.ItemDecoration

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.e()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Needs a toolbarTitle view in the activity layout, or this throws.
        requireActivity().findViewById<TextView>(R.id.toolbarTitle).setText(R.string.configured_accounts)

        divider = r_2(binding.recyclerView.context, 1)

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.addItemDecoration(divider)

        viewModel.summary.observe(viewLifecycleOwner, Observer {
            val sources = it.first
            val checkedAccountIds = it.second
            // The adapter is reused on later summary updates, so the selection subscription is
            // made once per view. A recreated view gets a fresh adapter.
            var rowAdapter = binding.recyclerView.adapter as? AccountFilterAdapter
            if (rowAdapter == null) {
                rowAdapter = AccountFilterAdapter()
                Ka.a_2.a(
                        rowAdapter.selectionStream.u0 {
                            viewModel.setCheckedAccountIds(it)
                        }, disposables)
                binding.recyclerView.adapter = rowAdapter
            }

            // Each summary replaces both the rows and the checked set.
            rowAdapter.submitAccounts(sources, checkedAccountIds)
        })

        viewModel.transactionCount.observe(viewLifecycleOwner, Observer { numTransactions ->
            binding.transactionCount = numTransactions
        })
    }
}
