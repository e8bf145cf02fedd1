/*
 * Hosts a three-tab pager of receipt collections and lets the user add receipts from the camera or
 * the photo gallery. The options sheet returns a numeric choice as a fragment result. handleOption
 * then starts the matching activity-result launcher, and each launcher callback sets fileSource
 * before passing URIs to uploadImages. uploadImages enqueues one unique WorkManager job and
 * reports its final state to the shared UploadViewModel as a pair of source and success. The
 * injected TabLayout is shown while the fragment is started and hidden when it stops.
 */
package zensaren

import analytics.Analytics
import analytics.AnalyticsEvent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.config2.NavigationIntentFactory
import app.config2.viewBinding
import app.enums.UploadSource
import app.security.ForegroundTracking
import app.upload.AddReceiptButtonSheetDialog
import app.upload.HomePagerState
import app.upload.UploadViewModel
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.Lazy
import javax.inject.Inject
import jp.ralralia.receipt.CaptureResult
import jp.ralralia.receipt.ReceiptCaptureContract
import jp.ralralia.receipt.UploadImageWorker
import jp.ralralia.ralralia.R
import app.databinding4.HomePagerBinding
import navigation.AppNavigator

class ZensaRenFragment : BaseFragment(R.layout.cloud_safe_frame), HomePagerState {

    private val binding by viewBinding { HomePagerBinding.bind(it) }
    @Inject lateinit var  worker : Lazy<WorkManager>
    @Inject lateinit var router :NavigationIntentFactory
    @Inject lateinit var analytics: Analytics
    private lateinit var getPhotoGalleryLauncher : ActivityResultLauncher<String>
    private lateinit var openCameraLauncher: ActivityResultLauncher<Unit>
    /**
     * Each launcher callback sets this just before calling uploadImages, and the work observer
     * reads it later, so it must be assigned before any upload starts.
     */
    private lateinit var fileSource : UploadSource
    @Inject lateinit var foregroundTracking :  Lazy<ForegroundTracking>
    @Inject lateinit var appNavigator: AppNavigator
    @Inject lateinit var tabLayout :Lazy<TabLayout>
    /**
     * Keeps the LiveData now being observed, so a new upload can detach the previous observer
     * before attaching its own.
     */
    private var uploadStatus: LiveData<List<WorkInfo>>? = null

    companion object {
        /**
         * The flag is stored in the arguments so it survives recreation; onViewCreated reads it
         * back, with false as the default.
         */
        fun newInstance(pickForTransaction : Boolean) = ZensaRenFragment().apply {
            arguments = Bundle().apply {
                putBoolean("ARGS_PICK_FOR_TRANSACTION", pickForTransaction)
            }
        }
    }

    private val viewModel by viewModels<UploadViewModel>()

    /**
     * Any code other than 200, 300 or 400 throws IllegalArgumentException.
     */
    private fun handleOption(option: Int) {
        // option codes as delivered by AddReceiptButtonSheetDialog
        when (option) {
            300 -> {
                openCameraLauncher.launch()
            }
            400 -> TODO("Implement later")
            200 -> {
                // Tracking is turned off before the gallery opens and turned back on in the
                // gallery callback, which runs even when nothing is picked.
                foregroundTracking.get().setDisableTracking(true)
                getPhotoGalleryLauncher.launch("image/*")
            }
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Upload list of  receipt images.
     * List of [uris] of receipt images
     */
    private fun uploadImages(uris: List<Uri>) {
        // An empty list shows no snackbar and starts no work, for example a camera result whose
        // URIs were all null.
        if (uris.isEmpty()) {
            return
        }
        Snackbar.make(
            binding.root,
            R.string.uploading_receipt_snackbar_text,
            Snackbar.LENGTH_SHORT
        ).show()

        //create input data
        val imageUris = uris.map { it.toString() }.toTypedArray()
        // The URIs are passed as a string array because WorkManager input data holds only
        // primitives, strings and arrays of them.
        val inputData = workDataOf("key_uri" to imageUris)
        val uploadRequest = OneTimeWorkRequestBuilder<UploadImageWorker>()
            .setInputData(inputData)
            .build()

        //start worker
        val workManager = worker.get()
        // With KEEP, a request made while an earlier upload under this name is still unfinished is
        // dropped, and the observer below then follows the earlier job.
        workManager.enqueueUniqueWork("worker:upload_image", ExistingWorkPolicy.KEEP, uploadRequest)

        //observe
        val workStatus = workManager.getWorkInfosForUniqueWorkLiveData("worker:upload_image")
        // Only the first WorkInfo is checked, and only SUCCEEDED or FAILED post an event.
        // ENQUEUED, RUNNING and other states are ignored. The observer ends with the view
        // lifecycle or when a later upload replaces it.
        uploadStatus?.removeObservers(viewLifecycleOwner)
        uploadStatus = workStatus
        workStatus.observe(viewLifecycleOwner) { workList ->
            if (workList.firstOrNull()?.state == WorkInfo.State.SUCCEEDED) {
                // Posts the source value paired with true; a gallery upload that succeeds posts
                // UploadSource.PhotoLibrary.value to true.
                viewModel.events.value = fileSource.value to true
            } else if (workList.firstOrNull()?.state == WorkInfo.State.FAILED) {
                viewModel.events.value = fileSource.value to false

            }
        }

    }

    /**
     * Shows the upload options sheet.
     */
    override  fun showUploadOptions(){
        // The sheet is shown on parentFragmentManager, and its choice comes back under this key.
        // The key must match the one registered in onViewCreated.
        AddReceiptButtonSheetDialog.newInstance(false, RequestKey.REQUEST_UPLOADING_OPTION.key)
            .show(parentFragmentManager,"AddReceiptButtonSheetDialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The Activity Result API requires launchers to be registered here in onCreate, before the
        // fragment is started.
        getPhotoGalleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            foregroundTracking.get().setDisableTracking(false)
            if (uri == null) {
                return@registerForActivityResult
            }
            fileSource = UploadSource.PhotoLibrary
            uploadImages(listOf(uri))
        }

        // For Data results, null URIs are removed before the upload.
        openCameraLauncher = registerForActivityResult(ReceiptCaptureContract(router)) { result: CaptureResult ->
            when (result) {
                is CaptureResult.Data -> {
                    fileSource = UploadSource.Camera
                    uploadImages(result.uris.filterNotNull())

                }
                CaptureResult.Canceled -> {} // User canceled
                CaptureResult.NoCameraPermission -> {
                    AlertDialog.Builder(requireContext())
                        .setMessage(R.string.upload_error_no_camera_permission)
                        .setPositiveButton(R.string.upload_ok_button_text) { di, _ ->
                            di.dismiss()
                        }
                        .create()
                        .show()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The toolbar belongs to the activity's layout, so the title is set through
        // requireActivity each time the fragment starts.
        requireActivity().findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.zensaren)
        tabLayout.get().visibility=View.VISIBLE
    }

    override fun onStop() {
        super.onStop()
        // Paired with onStart, so the tabs are visible only while this fragment is started.
        tabLayout.get().visibility=View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setHomePagerState(this)

        // When arguments are missing this counts as false, so the FAB stays shown.
        val pickForTransaction = arguments?.getBoolean("ARGS_PICK_FOR_TRANSACTION") ?: false

        //hide Fab
        binding.setFabHidden(pickForTransaction)
        // The pages are tied to viewLifecycleOwner's lifecycle, so they follow the view rather
        // than the fragment.
        binding.pager.adapter = ZensaRenPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, pickForTransaction)

        //configure tabLayout
        val tabLayout = tabLayout.get().apply {
            visibility = View.VISIBLE
        }
        // Positions here must follow the page order in ZensaRenPagerAdapter; position 2 gets the
        // Verified title.
        TabLayoutMediator(tabLayout, binding.pager) { tab, position ->
            val title = when (position) {
                // Unmatched
                0 -> R.string.zensaren_collection_title_unmatched
                // Matched
                1 -> R.string.zensaren_collection_title_matched
                // Verified
                else -> R.string.zensaren_collection_title_verified
            }
            tab.text = getString(title)
        }.attach()
        // Runs each time the view is created; registering again for the same key replaces the
        // earlier listener.
        setFragmentResultListener(
            RequestKey.REQUEST_UPLOADING_OPTION.key) { _, data ->
            handleOption(AddReceiptButtonSheetDialog.getSelectedOption(data))
        }

        // Tracked each time the view is created, including when the view is recreated after a
        // return from the back stack.
        analytics.track(AnalyticsEvent.ReceiptsReceiptsOpened)
    }

    private enum class RequestKey(val key: String) {
        REQUEST_UPLOADING_OPTION("ZensaRenFragment_REQUEST_UPLOADING_OPTION")

    }
}
