/*
 * Shows a single-choice dialog of day labels and saves the confirmed choice through AwsConfig as
 * the end-of-month setting. newInstance stores the initially checked index in the arguments, and
 * onCreateDialog reads it back. Taps only update a local variable, which is written out when the
 * positive button is pressed.
 */
package jp.ralralia.setting.zalsara

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.config.AwsConfig
import javax.inject.Inject
import jp.ralralia.ralralia.R
import zalsara.DateSymbols

class ZalsaRaDialogFragment : BaseZalsaRaDialogFragment() {

    @Inject
    lateinit var awsConfig: AwsConfig

    @Inject
    lateinit var parser: DateSymbols

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if the dialog was not created through newInstance. A missing key
        // reads as index 0.
        var selectedIndex: Int = requireArguments().getInt(GUEST_VALUE)
        // Cancelling, pressing back or tapping outside the dialog dismisses it without calling
        // setZalsaRaEndOfMonth, so only the OK button changes the setting.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.dialog_spending_period_select_title)
            .setSingleChoiceItems(parser.getDayLabels(), selectedIndex) { _, which ->
                selectedIndex = which
            }
            .setPositiveButton(R.string.dialog_spending_period_select_ok) { _, _ ->
                awsConfig.setZalsaRaEndOfMonth(selectedIndex)
            }
            .setNegativeButton(R.string.dialog_spending_period_select_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(true)
            .create()
    }

    companion object {
        private const val GUEST_VALUE = "GUEST_VALUE"

        /**
         * The index travels in the arguments Bundle rather than a constructor parameter, so it is
         * still there when the system recreates the fragment.
         */
        fun newInstance(selectedIndex: Int): ZalsaRaDialogFragment {
            val dialog = ZalsaRaDialogFragment()
            val args = Bundle().apply { putInt(GUEST_VALUE, selectedIndex) }
            dialog.arguments = args
            return dialog
        }
    }
}
