/*
 * Shows a download screen for one account's transactions and runs the export in the background.
 * The header is filled from the view model's status stream through a shared AccountSummary that
 * the layout binds to. The two export clicks build worker input through the view model, enqueue
 * one uniquely named WorkManager job, and hand its finished WorkInfo back to the view model. The
 * view model's export result then either shows an empty-data dialog or passes the file to a
 * launcher, with foreground tracking paused until the launcher returns or fails. A loading dialog
 * follows the view model's loading state.
 */
package jp.ralralia.ralralia.view.summary.download

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.account.AccountItem
import app.account.AccountSummary
import app.account.DownloadTransactionsListener
import app.account.DownloadTransactionsViewModel
import app.account.ExportFormat
import app.account.ExportResult
import app.core.FileLauncher
import app.dialog.ConfirmDialog
import app.dialog.LoadingDialog
import app.dialog.LoadingDialogObserver
import fileexport.FileExportContract
import app.institution.InstitutionRegistry.AccountCategory
import jp.ralralia.ralralia.R
import app.security.ForegroundTracking
import app.binding2.PageSummaryBinding
import app.ui.ColorHelper
import app.util.ext.ExportFileHelper
import app.di.AppInfo
import app.config2.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import jp.ralralia.expense.export.TransactionDownloadWorker
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint
class DownloadAccountTransactionsFragment :
    DownloadTransactionsFragmentBase(R.layout.fragment_download_account_transactions), DownloadTransactionsListener {
    private val binding: PageSummaryBinding by viewBinding(PageSummaryBinding::inflateBinding)

    companion object {
        private const val ARGS_ACCOUNT_ID: String = "ARGS_ACCOUNT_ID"
        private const val ARGS_VIEW_TYPE: String = "ARGS_VIEW_TYPE"
        // The category is stored by ordinal and decoded with fromOrdinal when the view model is
        // created, so both sides rely on the enum order staying the same.
        fun newInstance(accountId: Long, viewType: AccountCategory): DownloadAccountTransactionsFragment {
            val args = Bundle().apply {
                putLong(ARGS_ACCOUNT_ID, accountId)
                putInt(ARGS_VIEW_TYPE, viewType.ordinal)
            }
            return DownloadAccountTransactionsFragment().apply { arguments = args }
        }
    }

    /**
     * One holder shared with the layout: renderViewData writes into it and the binding displays
     * it, so any field not rewritten keeps its last value.
     */
    private val accountSummary: AccountSummary = AccountSummary()
    /**
     * Created lazily on first access from the arguments set by newInstance; requireArguments
     * throws if the fragment was built without them.
     */
    private val viewModel: DownloadTransactionsViewModel by viewModels {
        DownloadTransactionsViewModel.provideFactory(
            viewModelFactory,
            requireArguments().getLong(ARGS_ACCOUNT_ID),
            AccountCategory.fromOrdinal(requireArguments().getInt(ARGS_VIEW_TYPE))
        )
    }

    @Inject
    lateinit var appInfo: AppInfo

    @Inject
    lateinit var foregroundTracking: Provider<ForegroundTracking>

    @Inject
    lateinit var workManager: Provider<WorkManager>

    @Inject
    lateinit var viewModelFactory: DownloadTransactionsViewModel.DownloadTransactionsViewModelFactory

    private lateinit var exportedFileLauncher: FileLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher is created once per fragment instance, and its result callback only
        // re-enables foreground tracking.
        exportedFileLauncher = ExportFileHelper.registerForResult(FileExportContract(appInfo), this) { onLauncherResult(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setSummaryViewModel(this)
        binding.setSummaryModel(accountSummary)

        // Data observer
        viewModel.status.observe(viewLifecycleOwner) {
            // The !! makes a null status crash, so the view model must publish only non-null
            // items.
            renderViewData(it!!)
        }
        viewModel.exportResult.observe(viewLifecycleOwner) {
            if (it is ExportResult.EmptyResult) {
                ConfirmDialog.newInstance(R.string.export_empty_error).show(childFragmentManager, "ErrorAlertDialog")
            } else if (it is ExportResult.ReadyResult) {
                // Tracking is paused before the file is handed out, and both later paths must turn
                // it back on: onLauncherResult on return, or the error callback below if the
                // launch fails.
                foregroundTracking.get().setDisableTracking(true)
                ExportFileHelper.launch(exportedFileLauncher, it.file) {
                    foregroundTracking.get().setDisableTracking(false)
                    ConfirmDialog.newInstance(R.string.export_open_error)
                        .show(childFragmentManager, "ErrorAlertDialog")
                }
            }
        }
        viewModel.loading.observe(viewLifecycleOwner, LoadingDialogObserver(
            childFragmentManager,
            LoadingDialog.newInstance(getString(R.string.export_loading))
        ))
    }

    private fun onLauncherResult(unit: Unit) {
        // Make foreground tracking resumed
        foregroundTracking.get().setDisableTracking(false)
    }

    override fun onExportCsvClicked() {
        // The chosen format goes into the worker input data that the view model builds.
        enqueueExport(viewModel.buildInputData(ExportFormat.Csv))
    }

    override fun onExportPdfClicked() {
        enqueueExport(viewModel.buildInputData(ExportFormat.Excel))
    }

    private fun enqueueExport(data: Data) {
        val request = OneTimeWorkRequestBuilder<TransactionDownloadWorker>()
            .setInputData(data)
            .build()
        // With REPLACE, a new click replaces any export still pending under the same name, so only
        // one export job runs at a time.
        workManager.get()
            .enqueueUniqueWork("worker:export_transactions", ExistingWorkPolicy.REPLACE, request)
        // This runs in the view model's scope, so the wait outlives view recreation and ends only
        // when the view model is cleared.
        viewModel.viewModelScope.launch {
            // Wait for the latest finished run of the export work
            val workInfo = workManager.get()
                .getWorkInfosForUniqueWorkFlow("worker:export_transactions")
                .map { list -> list.findLast { it.state.isFinished } }
                .filterNotNull()
                .first()
            // first() suspends until the list holds a finished entry; findLast picks the last one,
            // which the view model turns into the export result observed above.
            viewModel.handleWorkInfo(workInfo)
        }
    }

    private fun renderViewData(viewData: AccountItem) {
        val m = binding
        val a = accountSummary
        // Example: an Account2 whose subtitle is null sets accountNumber to an empty string and
        // hasAccountNumber to false.
        if (viewData is AccountItem.Account2) {
            // Account header view data
            a.accountName.set(viewData.accountName)
            a.accountNumber.set(viewData.subtitle ?: "")
            a.balance.set(viewData.balance.toString())
            a.currency.set(viewData.currency)
            a.transactionCount.set(viewData.transactionCount.toString())
            a.hasAccountNumber.set(!viewData.subtitle.isNullOrEmpty())
        } else if (viewData is AccountItem.TransactionsItem) {
            // Transactions header view data
            a.accountName.set(requireContext().getString(R.string.all_transactions))
            // Only the name and count are set here; balance, currency and number keep whatever an
            // earlier Account2 wrote.
            a.transactionCount.set(viewData.transactionCount.toString())
        }
        // Render header view
        m.mDividerTop.setBackgroundColor(ColorHelper[requireContext(), viewData.type.detailColor()])
        val color = viewData.type.color()
        // Both buttons take the same category color so they match the header tint.
        for (buttonView in listOf(m.mActionButton, m.mSecondaryButton)) {
            buttonView.backgroundTintList = buttonView.context.getColorStateList(color)
        }
        m.mDetailGroup.visibility =
            if (viewData is AccountItem.Account2) View.VISIBLE else View.GONE
        // INVISIBLE still reserves the summary group's space, unlike the GONE used for the detail
        // group.
        m.mSummaryGroup.visibility =
            if (viewData is AccountItem.Account2) View.VISIBLE else View.INVISIBLE
    }
}
