/*
 * Drives the screen for viewing, creating or editing one transaction and its receipt images inside
 * TransactionActivity. It reads the ids and the read-only flag from the arguments, then loads data
 * into a TransactionEditViewModel that it shares with the activity. LiveData observers redraw the
 * form, header, title and image strip. User edits go to view-model setters. Save and delete run Rx
 * streams that show a loading dialog and finish the activity with RESULT_OK. Dialogs and bottom
 * sheets report back through fragment-result keys, and external screens report back through
 * activity-result launchers that must be registered in onCreate.
 */
package jp.ralralia.ralralia.view.quaneLix

import analytics.Analytics
import analytics.AnalyticsEvent
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.category.CategoryPickerContract
import claim.activity.ClaimActivityContract
import app.config2.NavigationIntentFactory
import app.config2.SyreRoRepository
import app.config2.viewBinding
import app.resources3.setLightSystemBars
import app.dialog.LoadingDialog
import app.dialog.MessageDialog
import edit.EditDialogInterface
import extensions.observeFragmentResult
import extensions.registerForNonNullResult
import app.util.ext.registerForResult
import app.util.ext.toLocalDate
import app.util.toTimestamp
import app.claims.formatDateLabel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Date
import javax.inject.Inject
import jp.ralralia.core.PaywallContextualFeature
import jp.ralralia.core.dialog.ErrorConsumer
import jp.ralralia.core.dialog.GeneralAlertDialog
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.databinding.TransactionBinding
import jp.ralralia.receipt.CaptureResult
import jp.ralralia.receipt.ReceiptCaptureContract
import logging.Logger
import app.paywall.checkFeatureAccess
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import app.upload.AddReceiptButtonSheetDialog
import app.enums.Screen
import app.enums.UploadSource
import ui.transactionsign.TransactionSignBottomSheetDialog
import app.security.ForegroundTracking
import app.transaction.ZensaRenContract
import transaction.GeneralAlertActionListener
import app.transaction.ImageListAdapter
import app.transaction.TransactionEditViewModel
import transaction.TransactionException
import app.transaction.UploadDetailContract
import jp.ralralia.ralralia.R as CoreR

/**
 * The host activity must be TransactionActivity, because the transaction observer casts the
 * activity to that type. If it is hosted anywhere else, the first emission throws
 * ClassCastException.
 */
class TransactionFragment :
    MoneyForm(R.layout.fragment_cash_transaction),
    EditDialogInterface,
    GeneralAlertActionListener {
    companion object {
        /**
         * The argument keys written here are read back in onViewCreated. paymentId is stored under
         * EXTRA_UPLOAD_ID. A transactionId of 0 makes the screen load its transaction from that
         * upload instead of from an existing transaction.
         */
        fun newInstance(
            transactionId: Long,
            paymentId: Long,
            isReadOnly: Boolean
        ): TransactionFragment {
            return TransactionFragment().apply {
                arguments = Bundle().apply {
                    putLong("EXTRA_TRANSACTION_ID", transactionId)
                    putLong("EXTRA_UPLOAD_ID", paymentId)
                    putBoolean("EXTRA_IS_READONLY", isReadOnly)
                }
            }
        }
    }

    /**
     * Each key is passed as listenKey to exactly one dialog or sheet, and
     * registerFragmentResultListeners routes it back to the matching handler.
     */
    private enum class RequestKey(val key: String) {
        CHANGE_SIGN("TRANSACTION_FRAGMENT_REQUEST_CHANGE_SIGN"),
        IS_DIRTY_DIALOG("TRANSACTION_FRAGMENT_REQUEST_IS_DIRTY_DIALOG"),
        DELETE_CASH_TX("TRANSACTION_FRAGMENT_REQUEST_DELETE_CASH_TX"),
        ADD_RECEIPTS("TRANSACTION_FRAGMENTREQUEST_ADD_RECEIPTS")
    }

    /**
     * The binding is usable only while the fragment's view exists, that is, from onViewCreated
     * until onDestroyView.
     */
    private val binding: TransactionBinding by viewBinding(TransactionBinding::bind)

    @Inject
    lateinit var analytics: Analytics

    /**
     * These are copied from the arguments in onViewCreated. Zero means "none" for both.
     */
    private var mTransactionId: Long = 0
    private var mUploadId: Long = 0

    private lateinit var selectCategoryLauncher: ActivityResultLauncher<Unit>
    private lateinit var moveTransactionToClaimLauncher: ActivityResultLauncher<Long>
    private lateinit var zensaRenLauncher: ActivityResultLauncher<Any>
    private lateinit var openUploadDetailLauncher: ActivityResultLauncher<Any>
    private lateinit var getPhotoGalleryLauncher: ActivityResultLauncher<String>
    private lateinit var openCameraLauncher: ActivityResultLauncher<Unit>
    /**
     * Stays null until an option is picked on the add-receipt sheet. It is set before the picker
     * launches and is not reset if that picker is cancelled, so finishAfterSave still reports it.
     */
    private var receiptSource: UploadSource? = null

    @Inject
    lateinit var foregroundTracking: dagger.Lazy<ForegroundTracking>

    @Inject
    lateinit var accessValidator: dagger.Lazy<SyreRoRepository>

    @Inject
    lateinit var router: NavigationIntentFactory

    /**
     * Scoped to the activity, so view-model state outlives this fragment's view and is the same
     * instance the activity sees.
     */
    private val viewModel: TransactionEditViewModel by activityViewModels()
    /**
     * Cleared (not disposed) in onDestroyView, so pending save, delete and load subscriptions stop
     * with the view, and a recreated view can add new ones to the same container.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All launchers are registered here because the Activity Result API requires registration
        // before the fragment is started. Each receiver handles the value that its contract
        // returns.
        selectCategoryLauncher = registerForResult(
            contract = CategoryPickerContract(router),
            fragment = this,
            receiver = ::onTransactionIdChanged
        )

        moveTransactionToClaimLauncher = registerForNonNullResult(
            contract = ClaimActivityContract(router, Screen.Transaction),
            fragment = this,
            receiver = ::removeUpload
        )

        zensaRenLauncher = registerForNonNullResult(
            contract = ZensaRenContract(router, Screen.Transaction),
            fragment = this,
            receiver = ::loadUploadDetail
        )

        openUploadDetailLauncher = registerForNonNullResult(
            contract = UploadDetailContract(router, Screen.Transaction),
            fragment = this,
            receiver = ::removeReceipt
        )

        getPhotoGalleryLauncher = registerForResult(
            contract = ActivityResultContracts.GetContent(),
            fragment = this,
            receiver = ::onImageSelected
        )

        openCameraLauncher = registerForResult(
            contract = ReceiptCaptureContract(router),
            fragment = this,
            receiver = ::onReceiptResult
        )

        activity?.window?.let {
            it.setLightSystemBars(false)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Clearing first keeps items from the superclass or an earlier inflation from appearing
        // twice.
        menu.clear();
        inflater.inflate(R.menu.menu_transaction, menu);
    }

    override fun onDestroyView() {
        super.onDestroyView()

        disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // onBackPressed returns true when it has shown the unsaved-changes dialog, and that
            // dialog's result then decides whether to finish. Otherwise the activity closes at
            // once with RESULT_CANCELED.
            android.R.id.home -> {
                if (!onBackPressed()) {
                    activity?.apply {
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    }
                }

                return true
            }

            R.id.action_save -> saveTransaction()
        }

        // Any other item is also reported as handled.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this call onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true)

        binding.binder = this
        binding.isReadOnly = requireArguments().getBoolean("EXTRA_IS_READONLY")

        binding.mainView.setOnClickListener {
            this.hideKeyboardAndFocus(it)
        }

        // Only the bottom padding follows the stable inset. The other sides keep their current
        // padding, and the insets are returned unconsumed so other views still receive them.
        binding.root.setOnApplyWindowInsetsListener { _, insets ->
            binding.mainView.apply {
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    insets.stableInsetBottom
                )
            }

            insets
        }

        binding.memo = getString(CoreR.string.hint_memo)

        // hide() exposes only the observable side of the amount events. Each new amount is pushed
        // into the view model, and the subscription is cleared with the view.
        binding.amountInputField.newAmountEvent.hide().subscribe(viewModel::setAmount).addTo(disposables)

        // The whole form is rebound on every emission. The date label is set only when claimState
        // is present. The status bar and header colour come from the state's background colour.
        viewModel.transaction.observe(viewLifecycleOwner, {
            binding.viewState = it
            it.claimState?.let { displayDate ->
                context?.let { context ->
                    binding.date = formatDateLabel(
                        context,
                        displayDate.description,
                        displayDate.date
                    )
                }
            }

            val statusBarColor = requireContext().getColor(it.backgroundColor())
            requireActivity().window.statusBarColor = statusBarColor

            (activity as TransactionActivity).apply {
                headerView.setBackgroundColor(statusBarColor)

                if (it.isCash) {
                    setAccountNameRes(CoreR.string.field_cash_on_hand)
                } else {
                    // For example, credentialName "A" with accountName "B" gives "A - B". A null
                    // credentialName gives just "B".
                    val categoryCaption = it.credentialName?.let { category ->
                        "$category - ${it.accountName}"
                    } ?: it.accountName

                    setAccountName(categoryCaption)
                }


                // A transactionId of 0 means the transaction has not been saved yet, so the add
                // title is shown. Any other id shows the edit title.
                val appBarTitle = if (it.transactionId == 0L) {
                    CoreR.string.title_add_claim
                } else {
                    CoreR.string.title_edit_claim
                }

                toolbar.setTitle(appBarTitle)
            }
        })

        // The adapter is created on the first emission and reused afterwards, so click
        // subscriptions are attached only once.
        viewModel.attachmentsData.observe(viewLifecycleOwner, {
            val paymentId = requireArguments().getLong("EXTRA_UPLOAD_ID")
            val isReadOnly = requireArguments().getBoolean("EXTRA_IS_READONLY")
            // For example, paymentId 5 with isReadOnly false gives true. The adapter is then built
            // read-only and no click handlers are wired.
            val shouldShowImage = paymentId != 0L || isReadOnly

            val adapter = (binding.recyclerView.adapter as? ImageListAdapter)
                ?: ImageListAdapter(isReadOnly = shouldShowImage).also {
                    if (!shouldShowImage) {
                        // Only an editable strip opens upload details on tap, and only it runs the
                        // feature-access check before offering the add-receipt sheet.
                        it.uploadClicks.subscribe(::openUploadDetail).addTo(disposables)
                        it.addClicks.subscribe { launchZensaRen() }.addTo(disposables)
                    }

                    binding.recyclerView.adapter = it
                }

            adapter.images = it.items
        })

        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        mTransactionId = requireArguments().getLong("EXTRA_TRANSACTION_ID")
        mUploadId = requireArguments().getLong("EXTRA_UPLOAD_ID")

        // Attachments load whichever id is set. A failure is only logged and leaves the image
        // strip unchanged.
        viewModel.loadAttachments(
            transactionId = mTransactionId,
            uploadId = mUploadId
        ).subscribe(
            { Logger.debug("Attachment $mUploadId is fetched") },
            { Logger.error(it, "Failed to fetch $mUploadId") }
        ).addTo(disposables)

        // An existing transaction is bound by id. Otherwise the form is filled from the upload.
        if (mTransactionId != 0L) {
            viewModel.bindTransaction(mTransactionId)
        } else {
            viewModel.loadUploadTransaction(mUploadId)
        }

        registerFragmentResultListeners()
    }

    /**
     * The loading dialog is added when the stream is subscribed and removed only on error. On
     * success the activity finishes with the dialog still attached.
     */
    private fun saveTransaction() {
        val loadingDialog = LoadingDialog.newInstance(getString(CoreR.string.progress_saving))

        viewModel.save()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                parentFragmentManager.beginTransaction().add(loadingDialog, "LOADING_DIALOG").commit()
            }
            .doOnError {
                parentFragmentManager.beginTransaction().remove(loadingDialog).commit()
            }.subscribe(
                { finishAfterSave() },
                ErrorConsumer(
                    childFragmentManager,
                    "Failed to update the transaction",
                    dialogFactory = { error ->
                        if (error is TransactionException) {
                            GeneralAlertDialog.newTitleAndMessage(
                                CoreR.string.error_transaction_title,
                                CoreR.string.error_transaction_message
                            )
                        } else {
                            null
                        }
                    }
                )
            ).addTo(disposables)
    }

    private fun finishAfterSave() {
        // Events are tracked only when a receipt option was chosen. Option 100 (NoUpload) records
        // only the attached event. Gallery or camera records the uploaded event with the source
        // value first, then the attached event.
        if (receiptSource != null) {
            if (receiptSource != UploadSource.NoUpload) {
                analytics.track(AnalyticsEvent.ReceiptsReceiptUploaded(receiptSource!!.value))
            }
            analytics.track(AnalyticsEvent.ReceiptsReceiptAttached(Screen.Transaction.value))
        }
        activity?.apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    // Option codes delivered by the add-receipt sheet
    private fun launchReceiptSource(selectedType: Int) {
        // Each code records its source before launching. Code 100 opens the ZensaRen contract with
        // true, 200 opens the image picker for any image type, and 300 opens receipt capture. A
        // code not matched below throws IllegalArgumentException.
        when (selectedType) {
            100 -> {
                receiptSource = UploadSource.NoUpload
                zensaRenLauncher.launch(true)
            }

            200 -> {
                receiptSource = UploadSource.PhotoLibrary
                // Foreground tracking is switched off while the system picker covers the app.
                // onImageSelected switches it back on.
                foregroundTracking.get().setDisableTracking(true)
                getPhotoGalleryLauncher.launch("image/*")
            }

            300 -> {
                receiptSource = UploadSource.Camera
                openCameraLauncher.launch()
            }

            400 -> TODO("Implement later")

            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Deletion follows the same loading-dialog and finish pattern as saving, but errors use
     * ErrorConsumer's default dialog.
     */
    private fun deleteTransaction() {
        val loadingDialog = LoadingDialog.newInstance(getString(CoreR.string.progress_deleting))

        viewModel.deleteTransaction()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                parentFragmentManager.beginTransaction().add(loadingDialog, "LOADING_DIALOG").commit()
            }
            .doOnError {
                parentFragmentManager.beginTransaction().remove(loadingDialog).commit()
            }.subscribe(
                { finishAfterDelete() },
                ErrorConsumer(childFragmentManager, "Failed to delete transaction")
            ).addTo(disposables)
    }

    private fun finishAfterDelete() {
        activity?.apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * A null id from the category picker reloads the current category, while a non-null id fetches
     * or creates that category.
     */
    private fun onTransactionIdChanged(id: Long?) {
        loadTransaction(id)
    }

    /**
     * The id returned by the claim screen is passed to selectAccount.
     */
    private fun removeUpload(uploadId: Long){
        viewModel.selectAccount(uploadId)
    }

    private fun loadUploadDetail(id: Long) {
        // An id of 0 is treated as no selection and is ignored.
        if (id == 0L) {
            return
        }

        viewModel.attachUpload(id).subscribe().addTo(disposables)
    }

    private fun removeReceipt(uploadId: Long) {
        viewModel.removeAttachment(uploadId)
    }

    private fun onImageSelected(uri: Uri?) {
        // Tracking is switched back on before the null check, so a cancelled pick (null uri) also
        // restores it.
        foregroundTracking.get().setDisableTracking(false)
        uri ?: return

        viewModel.addUploads(listOf(uri))
    }

    /**
     * A missing camera permission shows a dialog whose OK button only dismisses it. Captured data
     * adds every non-null uri as an upload, and a cancelled capture does nothing.
     */
    private fun onReceiptResult(result: CaptureResult) {
        when (result) {
            CaptureResult.NoCameraPermission -> {
                AlertDialog.Builder(requireContext())
                    .setMessage(CoreR.string.error_no_permission_for_take_photo)
                    .setPositiveButton(CoreR.string.ok_btn_label, ::dismissDialog)
                    .create()
                    .show()
            }

            is CaptureResult.Data -> viewModel.addUploads(result.uris.filterNotNull())

            CaptureResult.Canceled -> Unit
        }
    }

    private fun dismissDialog(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }

    /**
     * The loads are fire-and-forget. Their results reach the screen through the view model's
     * LiveData, not through these subscriptions.
     */
    private fun loadTransaction(id: Long?) {
        if (id != null) {
            viewModel.fetchOrCreateCategory(id).subscribe().addTo(disposables)
        } else {
            viewModel.fetchCurrentCategory().subscribe().addTo(disposables)
        }
    }

    private fun onDateSelected(
        fragment: TransactionFragment,
        picker: DatePicker,
        year: Int,
        month: Int,
        day: Int
    ) {
        // DatePicker months count from 0 and LocalDate months count from 1, so picker month 0
        // becomes month 1 here.
        val date = LocalDate.of(year, month + 1, day)
        fragment.viewModel.setDate(Date(date.toTimestamp()))
    }

    private fun hideKeyboardAndFocus(view: View) {
        // This lambda's `view` is the currently focused view, not the clicked one. The keyboard is
        // hidden for that focused view's window, and the clicked view then takes focus so text
        // fields lose it.
        activity?.currentFocus?.let { view ->
            (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        view.requestFocus()
    }

    private fun registerFragmentResultListeners() {
        // The sign sheet is shown by showChangeSignDialog. A missing flag defaults to true, which
        // is treated as minus.
        observeFragmentResult(RequestKey.CHANGE_SIGN.key) { _, bundle ->
            onChangeSignResult(bundle.getBoolean("KEY_SELECTED_MINUS", true))
        }

        // The unsaved-changes dialog is raised by onBackPressed, and the delete dialog by
        // confirmDelete.
        observeFragmentResult(RequestKey.IS_DIRTY_DIALOG.key) { _, bundle ->
            onDirtyDialogResult(bundle)
        }

        observeFragmentResult(RequestKey.DELETE_CASH_TX.key) { _, bundle ->
            onDeleteConfirmed(bundle)
        }

        // The add-receipt result comes from showAddReceiptSheet and carries one of the option
        // codes handled by launchReceiptSource.
        observeFragmentResult(RequestKey.ADD_RECEIPTS.key) { _, bundle ->
            onAddReceiptsResult(bundle)
        }
    }

    private fun onChangeSignResult(minus: Boolean) {
        viewModel.setMinus(minus)
    }

    private fun onDirtyDialogResult(bundle: Bundle) {
        // Only a confirmed answer discards the edits and finishes with RESULT_CANCELED. Declining
        // keeps the user on the form.
        if (GeneralAlertDialog.isConfirmed(bundle)) {
            activity?.apply {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    private fun onDeleteConfirmed(bundle: Bundle) {
        if (GeneralAlertDialog.isConfirmed(bundle)) {
            deleteTransaction()
        }
    }

    private fun onAddReceiptsResult(bundle: Bundle) {
        val selectedType = AddReceiptButtonSheetDialog.getSelectedOption(bundle)
        launchReceiptSource(selectedType)
    }

    private fun showAddReceiptSheet() {
        AddReceiptButtonSheetDialog.newInstance(
            isZensarenAvailable = true,
            listenKey = RequestKey.ADD_RECEIPTS.key
        ).show(parentFragmentManager, "AddReceiptButtonSheetDialog")
    }

    /**
     * The feature check is converted to an RxJava 3 Completable. Completion opens the add-receipt
     * sheet, and an error only logs a debug message, so the sheet stays closed.
     */
    protected fun launchZensaRen() {
        RxJavaBridge.toV3Completable(accessValidator.get()
            .checkFeatureAccess(requireContext(), PaywallContextualFeature.ZensaRen, Screen.Transaction))
            .subscribe({
                showAddReceiptSheet()
            }) {
                Logger.debug("PayWall shown for add Image")
            }.addTo(disposables)
    }

    protected fun openUploadDetail(uploadId: Long) {
        openUploadDetailLauncher.launch(uploadId)
    }

    override fun onSignChanged(isChecked: Boolean) {
        viewModel.setExpense(isChecked)
    }

    override fun onMemoChanged(memo: String) {
        viewModel.setDescription(memo)
    }

    override fun selectCategory() {
        // Moving focus to the main view first takes focus away from any text field before the
        // picker opens.
        binding.mainView.requestFocus()
        selectCategoryLauncher.launch()
    }

    override fun showChangeSignDialog() {
        TransactionSignBottomSheetDialog
            .show(
                fragmentManager = parentFragmentManager,
                listenKey = RequestKey.CHANGE_SIGN.key
            )
    }

    override fun showDatePicker() {
        // DatePickerDialog also expects a 0-based month, so month 6 of the current date is passed
        // as 5.
        val date = viewModel.date.toLocalDate()
        val picker =
            DatePickerDialog(requireContext(),
                { picker, year, month, dayOfMonth ->
                    onDateSelected(this, picker, year, month, dayOfMonth)
                },
                date.year,
                date.month.value - 1,
                date.dayOfMonth
            )

        // Selection is limited to one year either side of the current date. Each bound is the
        // start of that day taken as UTC and given in epoch milliseconds.
        picker.datePicker.maxDate = date.plusYears(1).atStartOfDay().toInstant(
            ZoneOffset.UTC
        ).toEpochMilli()

        picker.datePicker.minDate = date.minusYears(1).atStartOfDay().toInstant(
            ZoneOffset.UTC
        ).toEpochMilli()

        picker.show()
    }

    override fun moveTransactionToClaim() {
        // When no view state has been bound yet, the claim screen is launched with id 0.
        val cashTxId = binding.viewState?.transactionId ?: 0L

        moveTransactionToClaimLauncher.launch(cashTxId)
    }

    override fun onSaveAsIncome() {
        // The sign is set before saving so the save includes it.
        viewModel.setExpense(false)
        saveTransaction()
    }

    override fun onSaveAsExpense() {
        viewModel.setExpense(true)
        saveTransaction()
    }

    override fun confirmDelete() {
        GeneralAlertDialog
            .newInstance(
                GeneralAlertDialog.ResourceKey.ConfirmDeleteCashTx,
                listenKey = RequestKey.DELETE_CASH_TX.key
            )
            .show(parentFragmentManager, GeneralAlertDialog::class.java.simpleName)
    }

    /**
     * Returns true after showing the discard dialog, which tells the caller not to finish. Returns
     * false when nothing has changed, so the caller may close right away.
     */
    override fun onBackPressed(): Boolean {
        if (viewModel.hasUnsavedChanges()) {

            GeneralAlertDialog.newInstance(
                GeneralAlertDialog.ResourceKey.ConfirmDirty,
                listenKey = RequestKey.IS_DIRTY_DIALOG.key
            )
                .show(parentFragmentManager, "GeneralAlertDialog")

            return true
        } else {
            return false
        }
    }
}
