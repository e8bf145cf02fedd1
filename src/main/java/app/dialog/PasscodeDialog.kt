/*
 * Shows a dialog that asks for a numeric passcode of up to four digits, with an optional
 * caller-supplied message above the prompt, and reports the result through a view model shared
 * with the host activity. The factory stores an action code, a title and an optional message
 * resource in the arguments, and onCreateDialog reads them back to build an alert with a masked
 * field. The OK button checks the entered text against the injected store. A rejected passcode
 * fires a signal on the view model, while an accepted one is posted together with the action code
 * so the activity can tell which request it answers.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.TypedValue
import android.view.WindowManager
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import app.crypto.PasscodeStore
import jp.ralralia.ralralia.R
import javax.inject.Inject

class PasscodeDialog : BaseDialogFragment() {
    private val viewModel: PasscodeViewModel by activityViewModels()

    @Inject
    lateinit var passcodeManager: PasscodeStore

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val passcodeText = EditText(requireContext()).apply {
            // Caps input at four characters, but shorter entries still go to verification
            // unchanged.
            filters = arrayOf(InputFilter.LengthFilter(4))
            setHint(R.string.passcode_hint)
            inputType = InputType.TYPE_NUMBER_VARIATION_PASSWORD or InputType.TYPE_CLASS_NUMBER
            transformationMethod = PasswordTransformationMethod.getInstance()
        }

        val dialogHorizontalMarginDp = 16f
        // Converts the 16dp side margin to pixels for the current density, so a density of 2.0
        // gives 32 px.
        val dialogHorizontalMarginPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dialogHorizontalMarginDp, resources.displayMetrics).toInt()
        val passcodeLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT)
            marginStart = dialogHorizontalMarginPixels
            marginEnd = dialogHorizontalMarginPixels
        }

        val dialogMessage = RelativeLayout(requireContext()).apply {
            addView(passcodeText, passcodeLayoutParams)
        }

        // -1 means no message and matches the factory default; when a message is present it sits
        // above the prompt with a blank line between them.
        val messageResId = requireArguments().getInt(ARG_MESSAGE, -1)
        val dialogMessageString = if (messageResId != -1) {
            "${getString(messageResId)}\n\n${getString(R.string.passcode_prompt)}"
        } else {
            getString(R.string.passcode_prompt)
        }

        return AlertDialog.Builder(requireContext())
                .setView(dialogMessage)
                .setTitle(requireArguments().getInt(ARG_TITLE))
                .setMessage(dialogMessageString)
                .setPositiveButton(R.string.ok) { di: DialogInterface, _: Int -> onPasscodeConfirmed(passcodeText, di) }
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(true)
                .create().apply {
                    // Asks for the soft keyboard to appear with the dialog so the user can type at
                    // once.
                    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                }
    }

    private fun onPasscodeConfirmed(passcodeText: EditText, di: DialogInterface) {
        val passcode = passcodeText.text.toString()

        if (!passcodeManager.verifyPasscode(passcode)) {
            viewModel.fireSignal()
            return
        }

        viewModel.postPasscode(requireArguments().getInt(ARG_ACTION_CODE), passcode)
    }

    companion object {
        private const val ARG_ACTION_CODE = "action_code"
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"

        /**
         * Leaving messageResId at -1 shows the prompt alone.
         */
        fun newInstance(actionCode: Int, titleResId: Int, messageResId: Int = -1) = PasscodeDialog().apply {
            arguments = Bundle().apply {
                putInt(ARG_ACTION_CODE, actionCode)
                putInt(ARG_TITLE, titleResId)
                putInt(ARG_MESSAGE, messageResId)
            }
        }
    }
}
