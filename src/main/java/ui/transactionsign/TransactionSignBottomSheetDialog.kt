/*
 * Shows a bottom sheet with two buttons and reports which one was tapped to a caller through the
 * Fragment Result API. show() stores the caller's listen key in the arguments. Either button calls
 * sendResult, which posts a Boolean under that key and then closes the sheet.
 */
package ui.transactionsign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import app.binding3.ButtonPairBinding
import app.layout.LayoutIds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TransactionSignBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {
        fun show(fragmentManager: FragmentManager, listenKey:String) {
            val dialog = TransactionSignBottomSheetDialog()
            dialog.arguments = bundleOf(
                "TransactionSignBottomSheetDialog_listen_key" to listenKey
            )
            dialog.show(fragmentManager, "TransactionSignBottomSheetDialog")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: ButtonPairBinding = DataBindingUtil.inflate(
            inflater, LayoutIds.button_pair, container, false
        )
        // The first button sends true under KEY_SELECTED_MINUS and the second sends false.
        binding.firstButton.setOnClickListener(::onMinusClicked)
        binding.secondButton.setOnClickListener(::onPlusClicked)
        return binding.root
    }

    private fun onMinusClicked(view: View) {
        sendResult(true)
    }

    private fun onPlusClicked(view: View) {
        sendResult(false)
    }

    private fun sendResult(isMinus: Boolean) {
        // The key exists only when the dialog was created through show(); without arguments or the
        // key, requireArguments or !! throws.
        val listenKey = this.requireArguments().getString("TransactionSignBottomSheetDialog_listen_key")!!
        setFragmentResult(listenKey, bundleOf("KEY_SELECTED_MINUS" to isMinus))
        this.dismiss()
    }
}
