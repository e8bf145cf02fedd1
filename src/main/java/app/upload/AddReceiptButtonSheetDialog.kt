/*
 * Shows a bottom sheet with three buttons and passes the tapped choice back to the fragment that
 * opened it, using the Fragment Result API. A caller builds the sheet with newInstance, giving a
 * flag and a listen key, then listens for a result under that same key. It reads the choice out of
 * the result bundle with getSelectedOption. Each tap posts one result and then closes the sheet.
 */
package app.upload

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import app.databinding4.FourButtonBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AddReceiptButtonSheetDialog : BottomSheetDialogFragment() {
    companion object {
        private const val KEY_IS_AVAILABLE_ZENSAREN = "KEY_IS_AVAILABLE_ZENSAREN"
        private const val KEY_RESULT_SELECTION = "KEY_RESULT_SELECTION"
        private const val KEY_LISTEN_KEY = "AddReceiptButtonSheetDialog_listen_key"
        /**
         * Both values go into the fragment arguments, so they survive the sheet being recreated;
         * selectOption needs the listen key to be present there.
         */
        fun newInstance(isZensarenAvailable: Boolean, listenKey: String) =
            AddReceiptButtonSheetDialog().apply {
                arguments = bundleOf(
                    KEY_IS_AVAILABLE_ZENSAREN to isZensarenAvailable,
                    KEY_LISTEN_KEY to listenKey
                )
            }
        fun getSelectedOption(data: Bundle): Int = data.getInt(KEY_RESULT_SELECTION)
    }

    private lateinit var binding: FourButtonBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.addReceiptSheet, container, false)
        binding.run {
            // The wiring does not follow button order: secondButton reports 100, thirdButton
            // reports 200 and firstButton reports 300.
            secondButton.setOnClickListener(::onFirstOptionClicked)
            thirdButton.setOnClickListener(::onSecondOptionClicked)
            firstButton.setOnClickListener(::onThirdOptionClicked)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // The Zensaren flag read here defaults to false when it is absent.
            setEnabled(requireArguments().getBoolean(KEY_IS_AVAILABLE_ZENSAREN))
        }
    }

    private fun onFirstOptionClicked(view: View) {
        selectOption(100)
    }

    private fun onSecondOptionClicked(view: View) {
        selectOption(200)
    }

    private fun onThirdOptionClicked(view: View) {
        selectOption(300)
    }

    /**
     * The result bundle holds only the choice code, which getSelectedOption reads back, and the
     * sheet is dismissed only after the result has been posted.
     */
    private fun selectOption(selectedOption: Int) {
        setFragmentResult(
            requireArguments().getString(KEY_LISTEN_KEY)!!,
            bundleOf(KEY_RESULT_SELECTION to selectedOption)
        )
        dismiss()
    }
}
