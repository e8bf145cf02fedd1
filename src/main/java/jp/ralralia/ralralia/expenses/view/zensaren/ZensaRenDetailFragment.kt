/*
 * Shows the detail page for a single upload: the upload id and attach mode come from the fragment
 * arguments, and the view model's progress data is bound into the layout. While the fragment is
 * started it watches the upload and pops back to the root entry if that watch reports an error.
 * Export writes the displayed bitmap to a JPEG cache file on an IO thread, then hands the file to
 * a launcher registered in onCreate, with foreground tracking disabled until the export finishes
 * or fails. Delete shows a confirmation dialog whose answer returns through a fragment result
 * listener, then cancels the upload and goes back. Every subscription lives in one
 * CompositeDisposable, which is cleared in onDestroyView.
 */
package jp.ralralia.ralralia.expenses.view.zensaren

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import app.cache.CacheFileSource
import io.reactivex.rxjava3.functions.Consumer
import app.config2.NavigationIntentFactory
import app.config2.ToggleSource
import app.config2.viewBinding
import dagger.Lazy
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import fileexport.FileExportContract
import androidx.fragment.app.setFragmentResultListener
import app.util.ext.ExportFileHelper
import java.io.File
import java.io.FileOutputStream
import jp.ralralia.core.dialog.ErrorConsumer
import jp.ralralia.core.dialog.GeneralAlertDialog
import jp.ralralia.ralralia.R
import app.databinding4.ReceiptPageBinding
import app.core.FileLauncher
import app.dialog.subscribeWithLoading
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import claim.activity.Navigator
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import app.security.ForegroundTracking
import app.upload.AttachMode
import app.upload.AttachmentActions
import app.upload.ZensaRenUploadViewData
import app.upload.UploadViewModel

class ZensaRenDetailFragment : ZensaRenBaseFragment(R.layout.cloud_safe_detail), AttachmentActions {

    companion object {
        /**
         * Stores the id and mode under the same keys that onViewCreated reads back; a fragment
         * created any other way fails there.
         */
        fun newInstance(uploadId: Long, viewMode: AttachMode): ZensaRenDetailFragment {
            return ZensaRenDetailFragment().apply {
                arguments = Bundle().apply {
                    putLong("UPLOAD_ID", uploadId)
                    putSerializable("VIEW_MODE", viewMode)
                }
            }
        }
    }

    lateinit var router: NavigationIntentFactory
    lateinit var appInfo: ToggleSource
    lateinit var navigationController: Navigator
    lateinit var fileCache: Lazy<CacheFileSource>
    lateinit var foregroundTracking: Lazy<ForegroundTracking>

    private val viewModel: UploadViewModel by viewModels()
    private val binding: ReceiptPageBinding by viewBinding { ReceiptPageBinding.bind(it) }
    private val disposables = CompositeDisposable()

    /**
     * Stays 0 until onViewCreated reads the arguments. onStart and the delete and result paths all
     * rely on onViewCreated having run first.
     */
    private var uploadId: Long = 0L

    /**
     * Kept separately so onStop can remove just the watch and leave export and delete work
     * running.
     */
    private var watchDisposable: Disposable? = null

    private lateinit var exportedFileLauncher: FileLauncher

    // region callback for system
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before the fragment starts. The callback turns foreground
        // tracking back on after exportImage turned it off.
        exportedFileLauncher = ExportFileHelper.registerForResult(FileExportContract(appInfo), this) { clearForegroundTracking(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        disposables.clear()
    }

    override fun onStart() {
        super.onStart()

        val disposable = viewModel.watchUpload(uploadId)
            .subscribe(IgnoringConsumer) {
                // The lambda is the error consumer, so only a failing watch leaves this page.
                // Values it emits are dropped by IgnoringConsumer.
                navigationController.popBackStack("NAME_CLOUD_SAFE_ROOT")
            }
        disposable.addTo(disposables)
        watchDisposable = disposable
    }

    override fun onStop() {
        // CompositeDisposable.remove also disposes the subscription, so the watch is active only
        // between onStart and onStop. Nulling the field prevents a second removal.
        watchDisposable?.let { disposables.remove(it) }
        watchDisposable = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setActions(this)
        viewModel.progress.observe(viewLifecycleOwner) { viewData -> binding.setAttachmentItem(viewData) }

        // getLong returns 0 when the key is absent, so this only throws when there are no
        // arguments at all.
        val uploadId = arguments?.getLong("UPLOAD_ID")
            ?: throw IllegalStateException("ARGS_UPLOAD_ID is required.")

        this.uploadId = uploadId

        val mode = arguments?.let {
            // API 33+ uses the typed overload. Older versions cast with as?, so a value of the
            // wrong type becomes null and throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("VIEW_MODE", AttachMode::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("VIEW_MODE") as? AttachMode
            }
        } ?: throw IllegalStateException("ARGS_VIEW_MODE is required.")

        binding.setAttachmentPolicy(mode)

        val header = binding.headerBinding
        header.root.setOnClickListener(::onRootClicked)

        // Listens on the same key that showDeleteConfirmDialog passes to the dialog, so the
        // dialog's answer reaches onDeleteResult.
        setFragmentResultListener(ButtonTokens.REQ_DELETE_UPLOAD.key) { requestKey: String, result: Bundle -> onDeleteResult(requestKey, result) }
    }
    // endregion

    // region convenience method
    private fun writeBitmapToFile(emitter: SingleEmitter<File>) {
        // Called inside Single.create, so this exception reaches exportImage's error consumer
        // rather than crashing.
        if (binding.receiptImage.drawable == null) {
            throw ImageIsNotDownloadedException()
        } else {
            // Any drawable that is not a BitmapDrawable fails the cast and goes to the generic
            // export error.
            val drawable = binding.receiptImage.drawable as BitmapDrawable
            // The millisecond timestamp gives each export its own file name, for example
            // receipt_<millis>.jpg.
            val file = fileCache.get().createCacheFile(
                "uploads",
                "receipt_" + System.currentTimeMillis(),
                "jpg"
            )

            FileOutputStream(file).use {
                // Written at JPEG quality 100. `use` closes the stream even if compression throws.
                drawable.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }
            emitter.onSuccess(file)
        }
    }
    // endregion

    // region data -> view
    private object IgnoringConsumer : Consumer<ZensaRenUploadViewData> {
        override fun accept(data: ZensaRenUploadViewData) {
        }
    }
    // endregion

    // region user interaction
    override fun finishWithResult() = finishAfterResult()

    override fun showDeleteConfirmDialog() {
        GeneralAlertDialog.newInstance(GeneralAlertDialog.ResourceKey.ConfirmDeleteUpload, listenKey = ButtonTokens.REQ_DELETE_UPLOAD.key)
            .show(parentFragmentManager, GeneralAlertDialog::class.java.simpleName)
    }

    private fun onRootClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Does nothing when the view model has no active ids.
        val (transactionId, uploadId) = viewModel.getActiveUploadIds() ?: return
        startActivity(router.forTransactionActivity(requireContext(), transactionId, uploadId, true))
    }

    override fun finishAfterResult() {
        val data = Intent().apply {
            // Returns the id taken from the arguments, so the caller can tell which upload this
            // page showed.
            putExtra("RESULT_UPLOAD_ID", uploadId)
        }
        activity?.let {
            it.setResult(Activity.RESULT_OK, data)
            it.finish()
        }
    }

    override fun exportImage() {
        val disposable = Single.create<File> { emitter: SingleEmitter<File> -> writeBitmapToFile(emitter) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(object : Consumer<Throwable> {
                override fun accept(throwable: Throwable) {
                    foregroundTracking.get().setDisableTracking(false)
                }
            })
            .subscribe(object : Consumer<File> {
                override fun accept(file: File) {
                    // Tracking stays off while the export UI is in front. The launcher callback
                    // from onCreate or this failure lambda turns it back on.
                    foregroundTracking.get().setDisableTracking(true)
                    ExportFileHelper.launch(exportedFileLauncher, file) {
                        foregroundTracking.get().setDisableTracking(false)
                        ErrorConsumer(childFragmentManager, "Failed to export an image").accept(it)
                    }
                }
            }, object : Consumer<Throwable> {
                override fun accept(t: Throwable) {
                    // A missing image gets a plain explanatory dialog. Every other failure goes to
                    // ErrorConsumer.
                    if (t is ImageIsNotDownloadedException) {
                        AlertDialog.Builder(requireContext())
                            .setTitle(R.string.cloud_safe_image_not_downloaded_title)
                            .setMessage(R.string.cloud_safe_image_not_downloaded_message)
                            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                            .create().show()
                        return
                    }
                    ErrorConsumer(childFragmentManager, "Failed to export an image").accept(t)
                }
            })
        disposable.addTo(disposables)
    }

    class ImageIsNotDownloadedException : RuntimeException()
    // endregion

    private fun onDeleteResult(
        @Suppress("UNUSED_PARAMETER")
        requestKey: String, result: Bundle) {
        /**
         * Only a confirmed dialog deletes anything; any other result is ignored.
         */
        if (GeneralAlertDialog.isConfirmed(result)) {
            val disposable = subscribeWithLoading(
                viewModel.cancelUpload(uploadId),
                R.string.deleting_image,
                ErrorConsumer(childFragmentManager, "Failed to delete an image")
            ) { navigateBack() }
            disposable.addTo(disposables)
        }
    }

    private fun navigateBack() {
        // Does nothing if the fragment is no longer attached to an activity.
        activity?.onBackPressed()
    }

    private fun clearForegroundTracking(unit: Unit) {
        foregroundTracking.get().setDisableTracking(false)
    }

    private enum class ButtonTokens(val key: String) {
        /**
         * The value includes the class name, which keeps it distinct from other request keys on
         * the same fragment manager.
         */
        REQ_DELETE_UPLOAD("ZensaRenDetailFragment_REQ_DELETE_UPLOAD")
    }
}
