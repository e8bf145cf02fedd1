/*
 * Shows a grid of uploads for the EmptyRoomModel given in the arguments, and reloads it when the
 * parent fragment's view model reports a finished upload. onViewCreated reads the state and pick
 * flag, then sets up a GridLayoutManager whose span lookup asks the adapter for each row's view
 * type. It then observes viewModel.uploads to build the adapter once and refresh its rows. A tap
 * either opens a detail screen in attach mode or opens a carousel at the upload's index. Rx
 * subscriptions go into disposables, which are cleared when the view is destroyed.
 */
package zensaren

import analytics.Analytics
import analytics.AnalyticsEvent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.config2.viewBinding
import app.databinding4.EmptyStateBinding
import app.enums.Screen
import app.institution.EmptyRoomModel
import app.ui.rows.ReceiptRowAdapter
import app.upload.AttachMode
import app.upload.LayoutIds
import app.upload.UploadViewModel
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject
import jp.ralralia.ralralia.R
import navigation.AppNavigator

@AndroidEntryPoint
class ZensaRenCollectionFragment : BaseFragment(LayoutIds.CLOUD_SAFE_COLLECTION) {
    private val binding: EmptyStateBinding by viewBinding { EmptyStateBinding.bind(it) }
    private val viewModel: UploadViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so events come from the instance the parent shares;
     * requireParentFragment throws if this fragment is not nested.
     */
    private val parentViewModel: UploadViewModel by viewModels(ownerProducer = { requireParentFragment() })
    @Inject lateinit var navigationController: AppNavigator
    @Inject lateinit var analytics: Analytics

    private val disposables = CompositeDisposable()

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose keeps the CompositeDisposable usable, so a recreated view can
        // add new subscriptions to it.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to EmptyRoomModel.Unmatched when there are no arguments or the stored value
        // is not an EmptyRoomModel; API 33 and above use the typed getSerializable overload.
        val state = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) it.getSerializable(VIEW_TYPE, EmptyRoomModel::class.java)
            else @Suppress("DEPRECATION") it.getSerializable(VIEW_TYPE) as? EmptyRoomModel
        } ?: EmptyRoomModel.Unmatched
        binding.setViewModel(state)
        val pickForTransaction = arguments?.getBoolean(PICK_FOR_TRANSACTION) ?: false

        val rv = binding.recyclerView
        val spanCount = requireContext().resources.getInteger(R.integer.receipt_grid_span_count)
        val lm = GridLayoutManager(rv.context, spanCount)
        lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val adapter = binding.recyclerView.adapter
                val type = adapter?.getItemViewType(position)
                // A row of view type 0 takes every column: with spanCount 3 it fills the width,
                // while other rows take one cell each. Before an adapter is set, every position
                // gets span 1.
                return if (type != null && type == IS_FULL_ROW) spanCount else 1
            }
        }
        rv.layoutManager = lm
        viewModel.uploads.observe(viewLifecycleOwner) { uploadsState ->
            binding.setItemCount(uploadsState.items.size)
            // The adapter and its click subscription are created only on the first emission and
            // reused after, so clicks are never subscribed twice.
            val adapter = binding.recyclerView.adapter as? ReceiptRowAdapter ?: run {
                val newAdapter = ReceiptRowAdapter()
                newAdapter.clickRelay.subscribe { zensaRenID: Long ->
                    if (pickForTransaction) {
                        navigationController.openZensaRenDetail(zensaRenID, AttachMode.ToAttach, Screen.ZensaRen)
                    } else {
                        // The carousel position is looked up in the view model when the row is
                        // tapped, not taken from the adapter.
                        val position = viewModel.indexOfUpload(zensaRenID)
                        navigationController.openCarouselState(position, state, Screen.ZensaRen)
                    }
                }.addTo(disposables)
                binding.recyclerView.adapter = newAdapter
                newAdapter
            }
            adapter.rowItems = uploadsState.items
        }

        viewModel.loadUploads(state).subscribe().addTo(disposables)

        parentViewModel.events.observe(viewLifecycleOwner) { (uploadID, uploadComplete) ->
            if (uploadComplete) {
                analytics.track(AnalyticsEvent.ReceiptsReceiptUploaded(uploadID))
                // Reloads with the same state; the new list reaches the adapter through the
                // uploads observer above.
                viewModel.loadUploads(state).subscribe().addTo(disposables)
            } else {
                Snackbar.make(binding.root, R.string.receipt_upload_failed, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        private const val VIEW_TYPE = "VIEW_TYPE"
        private const val PICK_FOR_TRANSACTION = "PICK_FOR_TRANSACTION"
        private const val IS_FULL_ROW = 0

        /**
         * Puts state and pick flag in the arguments so onViewCreated can read them back under the
         * same keys.
         */
        fun newInstance(state: EmptyRoomModel, pickForTransaction: Boolean): ZensaRenCollectionFragment {
            return ZensaRenCollectionFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(VIEW_TYPE, state)
                    putBoolean(PICK_FOR_TRANSACTION, pickForTransaction)
                }
            }
        }
    }
}
