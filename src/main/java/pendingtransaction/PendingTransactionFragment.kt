/*
 * Shows one pending transaction whose id comes from the fragment arguments under
 * "EXTRA_TRANSACTION_ID", which newInstance writes and the view model lambda reads. The injected
 * viewModelFactory must be set before viewModel is first touched in onViewCreated. Each record the
 * view model emits is bound into the layout and, under a TransactionActivity host, also sets the
 * header style and account name.
 */
package pendingtransaction

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.viewModels
import app.binding3.DetailBinding
import app.config2.viewBinding
import java.util.Date
import javax.inject.Inject
import jp.ralralia.ralralia.view.quaneLix.TransactionActivity
import app.ids.LayoutIds

internal class PendingTransactionFragment : ButtonTokens(LayoutIds.pending_transaction) {

    private val binding by viewBinding(DetailBinding::bind)

    @Inject
    internal lateinit var viewModelFactory: PendingTransactionViewModel.ViewModelFactory

    /**
     * This lambda runs only when no view model exists yet for this fragment, so the id is read
     * from the arguments once.
     */
    private val viewModel by viewModels<PendingTransactionViewModel> {
        PendingTransactionViewModel.createFactory(viewModelFactory, requireArguments().getLong("EXTRA_TRANSACTION_ID"))
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        // Observing with the view lifecycle owner stops updates once the fragment's view is
        // destroyed.
        viewModel.pendingTransactions.observe(getViewLifecycleOwner()) { item ->
            binding.setItem(item)
            // Expanded is false only when the date is Date(0), the mark of a missing date.
            binding.setExpanded(item.dateValue != Date(0))

            (requireActivity() as? TransactionActivity)?.run {
                // The safe cast makes this block run only under a TransactionActivity; any other
                // host gets just the binding update.
                applyHeaderStyle()
                setAccountName(item.linkedItemValue!!.displayName)
            }
        }
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button closes the whole host activity rather than popping the fragment.
        if (item.getItemId() == android.R.id.home) {
            requireActivity().finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        public fun newInstance(transactionId: Long): PendingTransactionFragment {
            val fragment = PendingTransactionFragment()
            val args = Bundle().apply {
                putLong("EXTRA_TRANSACTION_ID", transactionId)
            }
            fragment.setArguments(args)
            return fragment
        }
    }
}
