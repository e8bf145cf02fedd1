/*
 * Shows a summary of one claim and lets the user export it as an Excel or CSV file. The claim id
 * and a new-claim flag arrive in the arguments bundle. The id selects the view model, and the flag
 * feeds both the analytics events and the back-button behaviour. The export buttons call
 * exportToExcel or exportToCsv through the presenter, and the fragment then reacts to the view
 * model's status, export result and loading streams. It opens the produced file with foreground
 * tracking switched off in the meantime.
 */
package app.account

import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.types.DownloadFormat
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import app.binding2.SummaryBinding
import app.config2.ToggleSource
import app.config2.viewBinding
import app.dialog.LoadingDialog
import app.dialog.LoadingDialogObserver
import app.core.FileLauncher
import app.security.ForegroundTracking
import app.util.ext.ExportFileHelper
import app.util.ext.Toaster
import fileexport.FileExportContract
import javax.inject.Inject
import javax.inject.Provider
import jp.ralralia.ralralia.R

class ExportClaimFragment :
    BaseExportFragment(R.layout.export_claim_index),
    ExportContract {

    private val binding by viewBinding(SummaryBinding::bind)

    /**
     * Stays true only until onCreate reads the argument. Both export events and the back handler
     * read it, so it must be set before either can run.
     */
    private var isNewClaim: Boolean = true

    @Inject
    lateinit var appInfo: ToggleSource

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var viewModelFactory: ExportClaimViewModel.ExportClaimViewModelFactory

    @Inject
    lateinit var foregroundTracking: Provider<ForegroundTracking>

    /**
     * Built lazily on first access, so the arguments must already be attached; requireArguments
     * throws otherwise, and newInstance always attaches them.
     */
    private val viewModel: ExportClaimViewModel by viewModels {
        val viewModelId: Long = requireArguments().getLong(ARGS_CLAIM_ID)
        ExportClaimViewModel.provideFactory(viewModelFactory, viewModelId)
    }

    private val viewData = ExportViewData()

    private lateinit var exportedFileLauncher: FileLauncher

    companion object {
        private const val ARGS_CLAIM_ID = "ARGS_CLAIM_ID"
        private const val EXPORT_ARGS_IS_NEW_CLAIM = "EXPORT_ARGS_IS_NEW_CLAIM"

        /**
         * The claim id and flag go into the arguments bundle, where the view model factory and
         * onCreate read them back.
         */
        fun newInstance(claimId: Long, isNewClaim: Boolean): ExportClaimFragment {
            return ExportClaimFragment().apply {
                arguments = Bundle().also {
                    it.putLong(ARGS_CLAIM_ID, claimId)
                    it.putBoolean(EXPORT_ARGS_IS_NEW_CLAIM, isNewClaim)
                }
            }
        }
    }

    /**
     * Reads the current status snapshot instead of observing it. Before data loads, or when the
     * description is null or empty, the untitled-claim string becomes the default filename.
     */
    private fun getTitle(): String {
        val data = viewModel.status.value as? ExportViewState.ExportViewQueryResultData
        return if (!data?.claim?.description.isNullOrEmpty())
            data?.claim?.description.orEmpty()
        else
            getString(R.string.untitled_claim)
    }

    /**
     * Logs the format, claim id and new-claim flag before asking the view model for the file.
     */
    override fun exportToExcel() {
        analytics.track(
            AnalyticsEvent.ExpensesClaimDownloadSelected(
                exportSource = viewModel.claimId,
                downloadFormat = DownloadFormat.Excel.value,
                isNewExport = isNewClaim
            )
        )
        viewModel.requestExport(RequestExportConfig(ExportFormat.Excel, getTitle()))
    }

    override fun exportToCsv() {
        analytics.track(
            AnalyticsEvent.ExpensesClaimDownloadSelected(
                exportSource = viewModel.claimId,
                downloadFormat = DownloadFormat.CSV.value,
                isNewExport = isNewClaim
            )
        )
        viewModel.requestExport(RequestExportConfig(ExportFormat.Csv, getTitle()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback runs when the launched file activity returns and switches foreground
        // tracking back on.
        exportedFileLauncher = ExportFileHelper.registerForResult(FileExportContract(appInfo), this) {
            foregroundTracking.get().setDisableTracking(false)
        }

        isNewClaim = requireArguments().getBoolean(EXPORT_ARGS_IS_NEW_CLAIM)
        // Bound to this fragment's lifecycle. For a new claim the close is logged and the whole
        // activity finishes; otherwise only this fragment is popped off the back stack.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (isNewClaim) {
                analytics.track(AnalyticsEvent.ExpensesClaimDownloadClosed(viewModel.claimId))
                activity?.finishAfterTransition()
            } else {
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setModel(viewData)
        binding.setPresenter(this)

        // The no-data state only shows a toast and leaves the fields as they were. The data state
        // copies the description, date, base-currency text, total and count into the bound fields.
        viewModel.status.observe(viewLifecycleOwner) { viewState ->
            if (viewState == ExportViewState.ExportViewQueryResultNoData) {
                Toaster.show(this, "Show Empty Room or back??")
            } else if (viewState is ExportViewState.ExportViewQueryResultData) {
                viewData.description.set(viewState.claim.description.ifEmpty { getString(R.string.untitled_claim) })
                viewData.date.set(viewState.claim.date)
                viewData.currency.set(viewState.guestName)
                viewData.totalAmount.set(viewState.total)
                viewData.numberOfTransactions.set(viewState.count)
            }
        }

        viewModel.exportResult.observe(viewLifecycleOwner) { result ->
            val okBtnListener = DialogInterface.OnClickListener { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            when (result) {
                ExportResult.EmptyResult -> {
                    AlertDialog.Builder(requireContext())
                        .setMessage(R.string.export_error)
                        .setPositiveButton(R.string.ok, okBtnListener)
                        .show()
                }
                is ExportResult.ReadyResult -> {
                    // Tracking is switched off before leaving for the file launcher and restored
                    // in the launcher callback from onCreate, or here when the launch fails.
                    foregroundTracking.get().setDisableTracking(true)
                    // The trailing lambda runs when the launch fails and shows the same
                    // export-error dialog as an empty result.
                    ExportFileHelper.launch(exportedFileLauncher, result.file) {
                        foregroundTracking.get().setDisableTracking(false)
                        AlertDialog.Builder(requireContext())
                            .setMessage(R.string.export_error)
                            .setPositiveButton(R.string.ok, okBtnListener)
                            .show()
                    }
                }
            }
        }

        // One dialog instance per view is handed to the observer together with the child fragment
        // manager.
        val loadingDialog = LoadingDialog.newInstance(getString(R.string.exporting))
        viewModel.loading.observe(
            viewLifecycleOwner,
            LoadingDialogObserver(childFragmentManager, loadingDialog)
        )

        (activity as? AppCompatActivity)?.supportActionBar?.title = getString(R.string.export_claim_title)
    }
}
