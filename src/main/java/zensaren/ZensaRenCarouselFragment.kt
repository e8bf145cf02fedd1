/*
 * Shows uploads in a horizontal carousel that snaps one item at a time, with actions on the item
 * that is first visible. The actions depend on an EmptyRoomModel state taken from the arguments.
 * onViewCreated reads that state and the starting position. onViewStateRestored, which runs after
 * it, wires the list to the view model and starts loading. Each rows update reuses or creates the
 * adapter, swaps in the uploads and scrolls to a kept position. The primary and secondary actions
 * branch on the state to unmatch, verify, search or open a new transaction. Every Rx subscription
 * goes into one CompositeDisposable that is cleared when the view is destroyed.
 */
package zensaren

import analytics.Analytics
import analytics.AnalyticsEvent
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.config2.NavigationIntentFactory
import app.config2.viewBinding
import app.databinding4.ListScreenBinding
import app.dialog.LoadingDialog
import app.enums.Screen
import app.institution.EmptyRoomModel
import app.upload.AttachMode
import app.upload.LayoutIds
import app.upload.ListActionHandler
import app.upload.ReceiptActionSheet
import app.upload.UploadAdapter
import app.upload.UploadItem
import app.upload.UploadViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject
import jp.ralralia.ralralia.R
import jp.ralralia.core.dialog.ErrorConsumer
import navigation.AppNavigator

class ZensaRenCarouselFragment : ClaimChoice(LayoutIds.CLOUD_SAFE_CAROUSEL), ListActionHandler {

    companion object {
        private const val ARGS_SPECIFIC_UPLOAD_ID = "ARGS_SPECIFIC_UPLOAD_ID"
        private const val VIEW_TYPE = "VIEW_TYPE"
        private const val INITIAL_POSITION = "INITIAL_POSITION"

        /**
         * Written in onSaveInstanceState from the first visible item and read back in
         * onViewCreated.
         */
        private const val RESUME_POSITION = "RESUME_POSITION"

        private const val LOADING_DIALOG = "LOADING_DIALOG"

        /**
         * A nonzero uploadId reaches loadUploads and makes hasSpecificUploadId true, so a
         * successful verify leaves with onBackPressed instead of popping the navigator back stack.
         */
        fun newInstanceForUpload(uploadId: Long, state: EmptyRoomModel): ZensaRenCarouselFragment =
            ZensaRenCarouselFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARGS_SPECIFIC_UPLOAD_ID, uploadId)
                    putSerializable(VIEW_TYPE, state)
                }
            }

        /**
         * INITIAL_POSITION is only used when there is neither a remembered resumePosition nor a
         * saved state bundle.
         */
        fun newInstanceAtPosition(position: Int, state: EmptyRoomModel): ZensaRenCarouselFragment =
            ZensaRenCarouselFragment().apply {
                arguments = Bundle().apply {
                    putInt(INITIAL_POSITION, position)
                    putSerializable(VIEW_TYPE, state)
                }
            }
    }

    /**
     * Set in onViewCreated before onViewStateRestored passes it to loadUploads; it falls back to
     * Unmatched when the argument is missing.
     */
    private lateinit var state: EmptyRoomModel
    /**
     * Index to scroll to after the next rows update; it is refreshed from the list whenever the
     * adapter already holds data.
     */
    private var pendingPosition: Int = 0
    /**
     * Recorded when an item is clicked, so returning from the detail screen restores that spot; it
     * lives on the fragment instance, not in the saved bundle.
     */
    private var resumePosition: Int? = null

    @Inject
    lateinit var navigationController: AppNavigator

    @Inject
    lateinit var router: NavigationIntentFactory

    @Inject
    lateinit var analytics: Analytics

    private val viewModel: UploadViewModel by viewModels<UploadViewModel>()

    private val binding by viewBinding { ListScreenBinding.bind(it) }
    private val snapHelper = PagerSnapHelper()
    /**
     * Collects click, load, refresh, unmatch and verify subscriptions so that onDestroyView can
     * cancel them all at once.
     */
    private val disposables = CompositeDisposable()

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        binding.list.let { list ->
            list.layoutManager = LinearLayoutManager(
                list.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        }
        // Pushes each selectedProgress value into the binding for the header.
        viewModel.selectedProgress.observe(
            viewLifecycleOwner
        ) { state ->
            binding.setViewModel(state)
        }
        viewModel.rows.observe(
            viewLifecycleOwner
        ) { rowState ->
            val rows = rowState.items
            // The adapter is created once per view, and its click subscription is set up only at
            // that point, so later row updates do not subscribe a second time.
            val adapter = binding.list.adapter as? UploadAdapter ?: UploadAdapter().also {
                it.clickRelay.subscribe { uploadId ->
                    if (binding.list.layoutManager is LinearLayoutManager) {
                        // Remembers where the user was before navigating away, for use when the
                        // view is rebuilt.
                        resumePosition = (binding.list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    }
                    navigationController.openZensaRenDetail(
                        uploadId,
                        AttachMode.View,
                        Screen.ZensaRenCarousel
                    )
                }.addTo(disposables)
                binding.list.adapter = it
            }

            // On a refresh, keep whatever is visible now; -1 means no item is visible, so the
            // previous pendingPosition stays.
            if (adapter.uploads.size > 0) {
                //update our position to the current position since we are calling a fresh dataset
                if (binding.list.layoutManager is LinearLayoutManager) {
                    pendingPosition =
                        (binding.list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                            .takeIf { it != -1 } ?: pendingPosition
                }
            }

            // Rows that are not UploadItem are dropped, so positions count uploads only.
            adapter.uploads = rows.filterIsInstance<UploadItem>().map { it.upload }

            //keep the current position while it is still within the list, otherwise display the last item.
            val hasMoreItems = adapter.uploads.size > pendingPosition
            // With 3 uploads and pendingPosition 5, this gives 2, the last item; with
            // pendingPosition 1 it stays 1.
            val defaultPosition = if (hasMoreItems) {
                pendingPosition
            } else {
                adapter.uploads.size - 1
            }

            //if there are no more items in the adapter, go back.
            if (adapter.uploads.isNotEmpty()) {
                // Posting waits until the list has taken the new data, so the scroll target
                // exists; the visible upload is then refreshed.
                binding.list.post {
                    binding.list.scrollToPosition(defaultPosition)
                    viewModel.refreshUploadAt(defaultPosition).subscribe().addTo(disposables)
                }
            } else {
                // When no uploads remain, for example after the last one changed state, the screen
                // closes.
                activity?.onBackPressed()
            }
        }
        // getLong returns 0 when the key is absent, and a null arguments bundle also gives 0L, so
        // 0 means no specific upload.
        viewModel.loadUploads(state, arguments?.getLong(ARGS_SPECIFIC_UPLOAD_ID) ?: 0L)
            .subscribe()
            .addTo(disposables)
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes a fling settle on a single page.
        snapHelper.attachToRecyclerView(binding.list)
        binding.header.root.setOnClickListener { openSelectedReceipt() }
        // On API 33 and above the typed getSerializable is used. After the state is read,
        // pendingPosition is chosen; once a saved bundle exists, its getInt always yields a value
        // (0 if the key is absent), so INITIAL_POSITION is consulted only on a first creation.
        state = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= 33) {
                args.getSerializable(
                    VIEW_TYPE,
                    EmptyRoomModel::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                args.getSerializable(VIEW_TYPE) as? EmptyRoomModel
            }
        } ?: EmptyRoomModel.Unmatched

        (resumePosition ?: savedInstanceState?.getInt(RESUME_POSITION) ?: arguments?.getInt(
            INITIAL_POSITION
        ) ?: 0).let { pendingPosition = it }

        (activity as? AppCompatActivity)?.let {
            it.supportActionBar?.setTitle(getString(R.string.receipt_carousel_title))
        }

        binding.setHandler(this)
        binding.setMatchState(state)
        // Keeps the view model's current upload in step with manual swipes.
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // only refresh once scrolling has come to rest
                if (newState != 0) return

                (recyclerView.layoutManager as? LinearLayoutManager)
                    ?.findFirstVisibleItemPosition()
                    ?.let {
                        // -1 means no item is laid out yet, so there is nothing to refresh.
                        if (it != -1) {
                            viewModel.refreshUploadAt(it).subscribe().addTo(disposables)
                        }
                    }
            }
        })
    }

    /**
     * Matched opens an action sheet whose choice comes back through onActivityResult; Verified
     * unmatches directly; Unmatched opens search.
     */
    override fun onPrimaryAction() {
        when (state) {
            EmptyRoomModel.Matched -> {
                ReceiptActionSheet.newInstance(this).show(
                    parentFragmentManager,
                    ReceiptActionSheet::class.java.simpleName
                )
            }
            EmptyRoomModel.Verified -> unmatchReceipt()
            EmptyRoomModel.Unmatched -> openSearch()
            else -> {}
        }

    }

    /**
     * Matched verifies the receipt and Unmatched starts a new transaction; the Verified branch
     * throws AssertionError.
     */
    override fun onSecondaryAction() {
        when (state) {
            EmptyRoomModel.Matched -> verifyReceipt()
            EmptyRoomModel.Verified -> throw AssertionError()
            EmptyRoomModel.Unmatched -> openNewTransaction()
            else -> {}
        }
    }

    /**
     * Only OK results with request code 1000 and data are handled; the chosen action travels as a
     * Serializable in the extra named android.intent.extra.TITLE.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return

        if (requestCode == 1000 && data != null) {
            val action = if (Build.VERSION.SDK_INT >= 33) {
                data.getSerializableExtra("android.intent.extra.TITLE", ReceiptActionSheet.Action::class.java)
            } else {
                @Suppress("DEPRECATION")
                data.getSerializableExtra("android.intent.extra.TITLE") as? ReceiptActionSheet.Action
            }


            if (action != null) {
                // The Unmatched state value is tracked before any action runs, whichever action
                // was chosen.
                analytics.track(
                    AnalyticsEvent.ReceiptsMatchedReceiptStateUpdated(EmptyRoomModel.Unmatched.value)
                )
                when (action) {
                    ReceiptActionSheet.Action.Unmatch -> unmatchReceipt()
                    ReceiptActionSheet.Action.NewTransaction -> openNewTransaction()
                    ReceiptActionSheet.Action.Search -> openSearch()
                    else -> Unit
                }
            }
        }
    }

    /**
     * Throws when the list has no LinearLayoutManager; the loading dialog is added on subscribe
     * and removed by doOnEvent on both success and error.
     */
    private fun unmatchReceipt() {
        val unmatch = viewModel.unmatchUploadAt(
            getFirstVisiblePosition() ?: throw IllegalStateException()
        )
        val loadingDialog = LoadingDialog.newInstance()
        unmatch.observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { parentFragmentManager.beginTransaction().add(loadingDialog, LOADING_DIALOG).commit() }
                .doOnEvent { parentFragmentManager.beginTransaction().remove(loadingDialog).commit() }
                .subscribe(
                    { activity?.onBackPressed() },
                    ErrorConsumer(childFragmentManager, "Failed to detach a receipt")
                ).addTo(disposables)
    }

    /**
     * Same dialog handling as unmatchReceipt. On success, a screen opened for one upload goes
     * back; otherwise the navigator pops its back stack.
     */
    private fun verifyReceipt() {
        val verify = viewModel.verifyUploadAt(
            getFirstVisiblePosition() ?: throw IllegalStateException()
        )
        val loadingDialog = LoadingDialog.newInstance(
            getString(R.string.receipt_verifying)
        )
        verify.observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { parentFragmentManager.beginTransaction().add(loadingDialog, LOADING_DIALOG).commit() }
                .doOnEvent { parentFragmentManager.beginTransaction().remove(loadingDialog).commit() }
                .subscribe(
                    {
                        analytics.track(
                            AnalyticsEvent.ReceiptsMatchedReceiptStateUpdated(EmptyRoomModel.Verified.value)
                        )
                        if (hasSpecificUploadId()) {
                            activity?.onBackPressed()
                        } else {
                            navigationController.popBackStack(null)
                        }
                    },
                    ErrorConsumer(childFragmentManager, "Failed to verify receipt")
                ).addTo(disposables)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose leaves the container usable when the view is recreated on the
        // same fragment instance.
        disposables.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The binding needs a view, and state can be saved after the view is gone, so the position
        // is only written while the view exists.
        if (view != null) {
            (binding.list.layoutManager as? LinearLayoutManager)?.apply {
                outState.putInt(RESUME_POSITION, findFirstVisibleItemPosition())
            }
        }
    }

    /**
     * Does nothing when no position can be read; the transaction screen is opened for the upload
     * at that position.
     */
    private fun openNewTransaction() {
        val position = getFirstVisiblePosition() ?: return
        val uploadId = viewModel.getUploadIdAt(position)
        val intent = router.forTransactionActivity(
            requireContext(), uploadId = uploadId
        )
        startActivity(intent)
    }

    /**
     * Opens transaction detail for the upload under the first visible position, if there is one.
     */
    private fun openSearch() {
        getFirstVisiblePosition()?.let {
            navigationController.openTransactionDetail(
                viewModel.getUploadIdAt(it),
                Screen.ZensaRenCarousel
            )
        }
    }

    /**
     * Tapping the header opens the transaction screen for the selection pair at the first visible
     * position; a null pair from the view model stops it.
     */
    fun openSelectedReceipt() {
        val position = getFirstVisiblePosition() ?: return
        val selection = viewModel.getSelectionPair(position) ?: return
        val intent = router.forTransactionActivity(
            requireContext(), selection.first, selection.second, true
        )
        startActivity(intent)
    }

    private fun hasSpecificUploadId(): Boolean {
        // Id 42 gives false for the zero test, then true after not(); a missing key reads as 0 and
        // gives false; null arguments give true.
        return arguments?.getLong(ARGS_SPECIFIC_UPLOAD_ID)?.let { it == 0L }?.not() ?: true
    }

    private fun getFirstVisiblePosition(): Int? {
        // Returns null only when the layout manager is not linear; otherwise it may return -1 when
        // nothing is visible.
        if (binding.list.layoutManager is LinearLayoutManager) {
            return (binding.list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        }
        return null
    }

}
