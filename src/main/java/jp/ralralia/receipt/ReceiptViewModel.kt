/*
 * Holds the photo URIs being edited in Mavericks state; addPhoto and removePhoto each replace the
 * whole list through setState. Instances are built by the Factory of the hosting ReceiptActivity.
 */
package jp.ralralia.receipt

import android.net.Uri
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.ViewModelContext

class ReceiptViewModel(initialState: State) : BaseMvRxViewModel<ReceiptViewModel.State>(initialState) {
    data class State(
        val editedPhotoUris: List<Uri> = emptyList()
    ) : MvRxState

    companion object : MavericksViewModelFactory<ReceiptViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): ReceiptViewModel {
            // Throws ClassCastException if the host activity is not a ReceiptActivity.
            return (viewModelContext.activity as ReceiptActivity)
                .viewModelFactory.run {
                    create(state)
                }
        }
    }

    interface Factory {
        fun create(state: State): ReceiptViewModel
    }

    fun addPhoto(uri: Uri) {
        // Duplicates are kept, e.g. adding u twice gives [u, u].
        setState { copy(editedPhotoUris = editedPhotoUris.plus(uri)) }
    }

    fun removePhoto(uri: Uri) {
        // Only the first matching entry is removed, so [u, u] becomes [u].
        setState { copy(editedPhotoUris = editedPhotoUris.minus(uri)) }
    }
}
