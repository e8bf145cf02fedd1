/*
 * Screen for one stored claim: the claim id comes from its arguments, and an
 * ExistingClaimViewModel is built through the injected assisted factory. onViewCreated makes this
 * fragment the panel's presenter and sets up a transaction list whose row clicks open the
 * transaction screen. It then observes the view model for the claim, its transactions, errors,
 * deletion progress and deletion success. The presenter callbacks open a confirmation, a rename
 * dialog or a date picker. The two dialogs answer through onActivityResult, which passes the new
 * title or the delete on to the view model.
 */
package app.claim.create

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.PanelBinding
import app.claims.EditTextDialogData
import app.claims.ExistingClaimViewModel
import app.claims.PanelPresenter
import app.claims.TextInputDialogFragment
import app.config.AwsConfig
import app.config2.NavigationIntentFactory
import app.config2.viewBinding
import app.dialog.LoadingDialog
import app.dialog.LoadingDialogObserver
import app.enums.Screen
import app.res.LayoutIds
import app.resources3.ResourceIds2
import claim.activity.NavigatorHost
import expenses.unclaimed.SelectionMode
import expenses.unclaimed.TransactionRowAdapter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import jp.ralralia.core.dialog.ErrorDialogObserver
import jp.ralralia.core.dialog.GeneralAlertDialog
import jp.ralralia.ralralia.R
import navigation.AppNavigator
import java.util.Calendar
import javax.inject.Inject

/**
 * A stored claim (ExpenseNavigator.openExistingClaim → AppNavigator): its title, date, total and
 * transactions. The date button changes the date, the title renames it, the positive button
 * deletes it after a confirmation, and the add button picks more transactions for it.
 */
class ExistingClaimFragment : InjectableHiltFragment(LayoutIds.panel), PanelPresenter {

    @Inject
    lateinit var awsConfig: AwsConfig
    @Inject
    lateinit var navigationController: AppNavigator
    @Inject
    lateinit var router: NavigationIntentFactory
    @Inject
    lateinit var viewModelFactory: ExistingClaimViewModel.AssistedFactory

    /**
     * Read on each access; requireArguments throws if the fragment has no arguments, and a missing
     * key gives 0.
     */
    private val claimId: Long get() = requireArguments().getLong(ARGS_CLAIM_ID)
    /**
     * The factory lambda runs only when viewModels first creates the model, so claimId is read at
     * that point; a model kept across a configuration change keeps its claim id.
     */
    private val viewModel: ExistingClaimViewModel by viewModels {
        ExistingClaimViewModel.provideFactory(viewModelFactory, claimId)
    }
    private val binding: PanelBinding by viewBinding(PanelBinding::bind)
    /**
     * Holds the row-click subscription; it is cleared in onDestroyView because each new view
     * subscribes again.
     */
    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setPresenter(this)
        binding.listView.layoutManager = LinearLayoutManager(requireContext())
        val adapter = TransactionRowAdapter(
            requireContext().getColor(ResourceIds2.transactionRowBackground),
            SelectionMode.Simple,
            awsConfig.isExpensesCategorizerEnabled(),
        )
        // Each row click opens the transaction activity for that row's id.
        adapter.rowClicks
            .subscribe { startActivity(router.forTransactionActivity(requireContext(), it.id)) }
            .addTo(disposables)
        binding.listView.adapter = adapter

        viewModel.getClaim.observe(viewLifecycleOwner) {
            // Besides the binding, a NavigatorHost activity's toolbar shows the claim's
            // description, or the untitled text when the description is empty.
            binding.setModel(it)
            (activity as? NavigatorHost)?.toolbar?.title = it.claim.description.ifEmpty { getString(R.string.untitled_claim) }
        }
        viewModel.getTransactions.observe(viewLifecycleOwner) {
            // The list section is expanded only while the claim has transactions; an empty list
            // collapses it.
            binding.setExpanded(it.isNotEmpty())
            adapter.rows = it
        }
        // Errors show on the parent fragment manager, while the loading dialog uses the child
        // manager.
        viewModel.getErrorState.observe(viewLifecycleOwner, ErrorDialogObserver(parentFragmentManager))
        viewModel.getDeletingState.observe(viewLifecycleOwner, LoadingDialogObserver(childFragmentManager, LoadingDialog.newInstance()))
        // A successful delete leaves this screen by popping the back stack.
        viewModel.getDeleteSuccess.observe(viewLifecycleOwner) { navigationController.popBackStack(null) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the subscriptions but, unlike dispose, leaves the container usable for
        // the next view.
        disposables.clear()
    }

    /** Deletes the claim once the user confirms. */
    override fun onPositiveClick() {
        // The target fragment and REQUEST_DELETE route the dialog's answer back to
        // onActivityResult.
        GeneralAlertDialog.newInstance(GeneralAlertDialog.ResourceKey.ConfirmDeleteClaim).also {
            @Suppress("DEPRECATION")
            it.setTargetFragment(this, REQUEST_DELETE)
        }.show(parentFragmentManager, "CONFIRM_DELETE_CLAIM")
    }

    /** Renames the claim through the text dialog. */
    override fun onCloseClick() {
        // Prefills the dialog with the current title, or an empty text if the claim hasn't loaded.
        val current = viewModel.getClaim.value?.claim?.description.orEmpty()
        TextInputDialogFragment.newInstance(EditTextDialogData(R.string.claim_title_label, R.string.untitled_claim, current)).also {
            @Suppress("DEPRECATION")
            it.setTargetFragment(this, REQUEST_RENAME)
        }.show(parentFragmentManager, "RENAME_CLAIM")
    }

    /** Changes the claim's date. */
    override fun onNegativeClick() {
        val calendar = Calendar.getInstance()
        // Starts the picker at the claim's date, or at today when none is loaded.
        viewModel.getClaim.value?.claim?.date?.let { calendar.time = it }
        // The callback keeps the current time of day and replaces only year, month and day. The
        // month is 0-based as the picker gives it, e.g. 2 for March.
        DatePickerDialog(
            requireContext(),
            { _, year, month, dayOfMonth ->
                viewModel.updateDate(Calendar.getInstance().apply { set(year, month, dayOfMonth) }.time)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
        ).show()
    }

    /** Picks more transactions for this claim. */
    override fun onFabClick() {
        // Opens the upload detail screen for this claim, tagged with Screen.ExistingClaim.
        navigationController.openUploadDetail(claimId, Screen.ExistingClaim)
    }

    @Deprecated("The dialogs answer through their target fragment.")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only a positive rename that carries a text extra updates the title; a cancel or
            // missing text does nothing.
            requestCode == REQUEST_RENAME && resultCode == DIALOG_POSITIVE ->
                data?.getStringExtra("RESULT_TEXT")?.let(viewModel::updateDescription)
            // The claim is deleted only on RESULT_OK; any other result keeps it.
            requestCode == REQUEST_DELETE && resultCode == Activity.RESULT_OK -> viewModel.deleteClaim()
        }
    }

    companion object {
        private const val ARGS_CLAIM_ID = "ARGS_CLAIM_ID"
        private const val REQUEST_RENAME = 1
        private const val REQUEST_DELETE = 2
        // TextInputDialogFragment passes the button id; the positive button's is -1.
        private const val DIALOG_POSITIVE = -1

        /**
         * Puts the id under ARGS_CLAIM_ID, where claimId reads it.
         */
        fun newInstance(claimId: Long) = ExistingClaimFragment().apply {
            arguments = Bundle().apply { putLong(ARGS_CLAIM_ID, claimId) }
        }
    }
}
