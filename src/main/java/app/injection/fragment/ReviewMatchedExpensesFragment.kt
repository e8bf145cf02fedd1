/*
 * Shows the view model's matched expenses in a list, lets the user mark each row or open its
 * transaction, and reacts to the view model's done, save and loading signals. Row events from
 * ExpenseRowAdapter arrive through one subscription: checkbox changes go to
 * viewModel.replaceMatch, and clicks open the transaction screen through openTransactionLauncher.
 * When that screen returns, confirmSelection removes the transaction held in pendingTransactionId.
 * The launcher is registered in onCreate, so router must already be set by then.
 */
package app.injection.fragment

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.FrameBinding as ReviewMatchedExpensesBinding
import app.config2.NavigationIntentFactory
import app.config2.viewBinding
import app.dialog.ConfirmDialog
import app.dialog.LoadingDialog
import app.dialog.LoadingDialogObserver
import app.ixlatro.IxlaTroViewModel
import app.ixlatro.FrameModel
import app.ixlatro.MatchedExpense
import app.ixlatro.ReviewDialogFragment
import app.expenses.R
import app.util.ext.DialogLauncher
import app.launchers.ResultLaunchers
import app.resources3.ResourceIds2
import app.ui.helpers.ActivityTitleHelper
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

/**
 * Displays the matched expenses to the user for review.
 *
 */
class ReviewMatchedExpensesFragment(

) : InjectableFragment(R.layout.review_matched_expenses), FrameModel {
    /**
     * Reference to model
     */
    private val viewModel : IxlaTroViewModel by activityViewModels()

    /**
     * Id of the transaction opened last; removed from the view model once that screen returns.
     */
    private var pendingTransactionId: Long = NO_MATCHING_RECEIPT
    
    /**
     * Manages subscriptions for this fragment
     */
    private val disposables = CompositeDisposable()

    /**
     * Launches the transaction screen
     */
    private lateinit var openTransactionLauncher: ActivityResultLauncher<Long>
    
    /**
     * Read in onCreate to build the TransactionContract; reading this lateinit before it is
     * assigned throws.
     */
    lateinit var router: NavigationIntentFactory

    /**
     * Read in onViewCreated to set the toolbar title, so it must be assigned before then.
     */
    lateinit var toolbarController: ActivityTitleHelper

    /**
     * Binding for this frame
     */
    private val binding: ReviewMatchedExpensesBinding by viewBinding(ReviewMatchedExpensesBinding::inflateBinding)
    
    protected lateinit var adapter: ExpenseRowAdapter

    /**
     * Called once the transaction screen returns. Removes the transaction that was opened
     * last from the view model.
     */
    private fun confirmSelection(@Suppress("UNUSED_PARAMETER") result: Unit) {
        // The result is ignored; pendingTransactionId is not reset here and still holds the id of
        // the transaction opened last.
        viewModel.removeTransactionById(pendingTransactionId)
    }
    
    /**
     * Launch the transaction screen for the given expense
     */
    private fun launchTransaction(expense: MatchedExpense) {
        openTransactionLauncher.launch(expense.transactionId)
        // The result callback arrives only after the transaction screen returns, so this id is in
        // place before confirmSelection reads it.
        pendingTransactionId = expense.transactionId
    }

    /**
     * Asks the user to confirm the current selection, if there is one.
     */
    override fun onConfirmClicked() {
        // A null split means there is nothing to confirm and no dialog is shown; otherwise the
        // dialog gets the sizes of workIds and personalIds.
        val selection = viewModel.getSplitIds() ?: return
        val checked = selection.workIds
        val unchecked = selection.personalIds
        DialogLauncher.show(
            ReviewDialogFragment.newInstance(checked.size, unchecked.size),
            parentFragmentManager,
            "ReviewMatchedExpensesConfirm")
    }

    companion object {
        /**
         * Means that no transaction has been opened yet.
         */
        private const val NO_MATCHING_RECEIPT: Long = -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate so it exists before the fragment starts, as the Activity Result
        // API requires; confirmSelection receives the Unit produced by TransactionContract.
        openTransactionLauncher =
            ResultLaunchers.register(
                TransactionContract(router),
                this,
                ::confirmSelection
            )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() rather than dispose() keeps the container usable, so the subscription made in
        // the next onViewCreated can be added.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            setFrameModel(this@ReviewMatchedExpensesFragment)
            adapter = ExpenseRowAdapter()
            mRecycler.run {
                // Qualified because inside mRecycler.run a bare adapter would resolve to the
                // RecyclerView's own adapter property.
                setAdapter(this@ReviewMatchedExpensesFragment.adapter)
                layoutManager = LinearLayoutManager(requireContext())
                // Add horizontal line between rows
                addItemDecoration(
                    DividerItemDecoration(
                        requireContext(),
                        LinearLayoutManager.VERTICAL
                    )
                )
            }
        }

        val title = getString(ResourceIds2.ActivityTitleId)
        toolbarController.setToolbarTitle(title)
        
        // Each state replaces the whole row list, and the adapter's RowsChangeObserver then
        // redraws every row.
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            // update UI on receipt updates
            adapter.rows = state.matches
        }

        // Every emission shows a ConfirmDialog; the emitted value is not read.
        viewModel.doneLiveData.observe(viewLifecycleOwner) {
            val data = ConfirmDialog.newInstance(ResourceIds2.no_more_deletes)
            DialogLauncher.show(
                data,
                parentFragmentManager,
                "ErrorAlertDialog")
        }

        // Removes the loading dialog found under the tag LOADING_DIALOG, then finishes the
        // activity; if the fragment is detached, activity is null and nothing is finished.
        viewModel.saveLiveData.observe(viewLifecycleOwner) {
            // Dismiss the loading dialog and close the screen
            parentFragmentManager.findFragmentByTag("LOADING_DIALOG")?.let {
                parentFragmentManager.beginTransaction()
                    .remove(it)
                    .commit()
            }
            
            activity?.finish()
        }

        // One dialog instance is made per view and given to LoadingDialogObserver along with
        // parentFragmentManager.
        val loadingDialog = LoadingDialog.newInstance(
            message = getString(ResourceIds2.loading_dialog_message)
        )

        viewModel.loadingLiveData.observe(
            viewLifecycleOwner, 
            LoadingDialogObserver(
                fm = parentFragmentManager,
                loadingDialog = loadingDialog)
        )

        // Subscribed anew on each view creation; checked events pass on the copy that carries the
        // new isExpense, and click events open that row's transaction.
        val subscription = adapter.rowEventsObservable
            .subscribe { rowEvent ->
                when(rowEvent) {
                    is RowEvent.RowChecked -> viewModel.replaceMatch(rowEvent.expense)
                    is RowEvent.RowClicked -> launchTransaction(rowEvent.expense)
                }
            }
        // Added to disposables so that onDestroyView ends it together with the view.
        subscription.addTo(disposables)
    }
}
