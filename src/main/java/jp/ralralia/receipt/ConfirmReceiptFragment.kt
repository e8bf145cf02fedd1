package jp.ralralia.receipt

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.config2.viewBinding
import app.databinding4.ListActionsBinding
import app.upload.LayoutIds
import app.upload.ListActionsHandler
import app.upload.PhotoAdapter
import app.upload.ViewIds
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState

/**
 * The receipt graph's result screen (ViewIds.resultScreen): the photos cropped so far, each with a
 * remove button; the first button goes back to the camera for another receipt, the second hands the
 * photos to the caller of ReceiptActivity.
 */
internal class ConfirmReceiptFragment : Fragment(LayoutIds.CONFIRM_RECEIPT), MavericksView, ListActionsHandler {
    private val binding by viewBinding(ListActionsBinding::bind)
    private val viewModel: ReceiptViewModel by activityViewModel()
    private val adapter = PhotoAdapter { viewModel.removePhoto(it as Uri) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setHandler(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    override fun invalidate() = withState(viewModel) { adapter.setItems(it.editedPhotoUris) }

    override fun onFirstButtonClick() {
        findNavController().navigate(ViewIds.toCamera)
    }

    override fun onSecondButtonClick() = withState(viewModel) { state ->
        requireActivity().run {
            setResult(Activity.RESULT_OK, ReceiptActivity.toResultIntent(state.editedPhotoUris))
            finish()
        }
    }
}
