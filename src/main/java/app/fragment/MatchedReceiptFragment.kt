/*
 * Shows the uploads for a list of receipt ids and opens a detail screen when a row is tapped.
 * newInstance puts the ids in the arguments. Each onResume reads them back and starts a view model
 * load, which posts an UploadListState to LiveData. The observer set up in onViewCreated turns
 * that state into adapter rows. Both the load subscription and the row tap subscription are held
 * in one CompositeDisposable, which is cleared when the view is destroyed.
 */
package app.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerListBinding
import app.config2.NavigationIntentFactory
import app.config2.viewBinding
import app.enums.Screen
import app.upload.UploadImageLoader
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject
import jp.ralralia.core.NavigationFlag

class MatchedReceiptFragment : BaseInjectFragmentG(LayoutIds.layoutThird) {

    companion object {
        /**
         * The ids go under the same key that onResume reads, so the two strings must stay equal.
         */
        fun newInstance(receiptIds: LongArray): MatchedReceiptFragment {
            val fragment = MatchedReceiptFragment()
            val bundle = Bundle()
            bundle.putLongArray("ARGS_RECEIPT_IDS", receiptIds)
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var viewModelFactory: UploadImageLoader

    @Inject
    lateinit var router: NavigationIntentFactory

    private val binding by viewBinding(RecyclerListBinding::bind)

    private val viewModel: ReceiptUploadViewModel by viewModels()

    /**
     * clear() disposes every held subscription but leaves the container usable, so a recreated
     * view can add new ones.
     */
    private val disposables = CompositeDisposable()

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()

        // If the arguments or the key are missing, this gives an empty list and the load still
        // runs.
        val ids = (arguments?.getLongArray("ARGS_RECEIPT_IDS") ?: longArrayOf()).toList()
        viewModel.loadUploads(ids)
            .subscribe()
            .addTo(disposables)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)

        // Because the observer is tied to viewLifecycleOwner, it stops getting states once the
        // view is destroyed.
        viewModel.uploadsLiveData.observe(viewLifecycleOwner) { state ->
            var adapter = binding.recyclerView.adapter as? NotificationListAdapter
            // The adapter is built only on the first state. Later states reuse it, so the tap
            // subscription is made once per view.
            if (adapter == null) {
                adapter = NotificationListAdapter()
                adapter.selectionRelay
                    .subscribe { event ->
                        startActivity(
                            router.forExpenseHostActivity(
                                requireContext(),
                                NavigationFlag.Carousel,
                                Bundle().apply {
                                    // Passes the tapped upload's id and its target view type to
                                    // the activity being opened.
                                    putLong("ARGS_SPECIFIC_UPLOAD_ID", event.uploadId)
                                    putSerializable("VIEW_TYPE", event.target)
                                },
                                Screen.Notification
                            )
                        )
                    }
                    .addTo(disposables)
                binding.recyclerView.adapter = adapter
            }

            // Each new state replaces the full row list.
            adapter.rows = state.uploads
        }

    }

}
