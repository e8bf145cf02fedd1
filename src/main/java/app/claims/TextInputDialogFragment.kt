/*
 * Shows an alert dialog holding a data-bound text field whose model is the EditTextDialogData
 * placed in the arguments by newInstance. The positive button puts the typed text into an Intent
 * under RESULT_TEXT, hands it to the target fragment's onActivityResult and then dismisses; the
 * negative button only dismisses. The soft keyboard is requested visible so typing can start at
 * once.
 */
package app.claims

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.binding2.HintFieldBinding
import layouts.LayoutIds
import resources.StringIds

class TextInputDialogFragment : androidx.fragment.app.DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity
            ?: throw IllegalStateException("Can't get a FragmentActivity!")
        val inflater = activity.layoutInflater
        val binding: HintFieldBinding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.hintField,
            null,
            false
        )
        val args = arguments
        // From API 33 the typed getSerializable overload is used; older versions cast the result
        // safely. Either way, a missing or mismatched value leaves the model null.
        val data: EditTextDialogData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args?.getSerializable(
                ARGS_DATA,
                EditTextDialogData::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            args?.getSerializable(ARGS_DATA) as? EditTextDialogData
        }
        binding.setModel(data)
        val dialog =
            AlertDialog.Builder(activity)
                .setView(binding.root)
                .setPositiveButton(StringIds.positiveButtonText) { _, which ->
                    val intent = Intent()
                    intent.putExtra("RESULT_TEXT", binding.inputField.text.toString())
                    val targetFragment = targetFragment
                    if (targetFragment != null) {
                        // The result code is the positive button's id. Nothing is delivered when
                        // no target fragment is set.
                        targetFragment.onActivityResult(targetRequestCode, which, intent)
                    }
                    dismiss()
                }
                .setNegativeButton(StringIds.negativeButtonText) { _, _ -> dismiss() }
                .create()
        val window = dialog.window
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        return dialog
    }

    companion object {
        private const val ARGS_DATA = "ARGS_DATA"

        /**
         * Keeping the data in the arguments bundle lets it survive fragment re-creation, where
         * onCreateDialog reads it back.
         */
        fun newInstance(dialogData: EditTextDialogData): TextInputDialogFragment {
            return TextInputDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARGS_DATA, dialogData)
                }
            }
        }
    }
}
