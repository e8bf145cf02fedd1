/*
 * Shows a single-choice list of month names from the injected DateSymbols and, on OK, saves the
 * chosen position through AwsConfig.setZalsaRaStartOfYear. newInstance puts the current value into
 * the arguments, and onCreateDialog reads it back, so the fragment should be created through
 * newInstance.
 */
package jp.ralralia.setting.zalsara

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.config.AwsConfig
import app.resources3.ResourceIds2
import javax.inject.Inject
import zalsara.DateSymbols

/**
 * Single-choice dialog; the stored value is the 1-based index of the chosen item.
 */
internal class GuestCountDialogFragment : BaseZalsaRaPickerFragment() {
    @Inject
    lateinit var awsConfig: AwsConfig

    @Inject
    lateinit var parser: DateSymbols

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val guestValue = requireArguments().getInt("GUEST_VALUE")
        // This shifts the stored value to a list position. For example, 3 preselects the third
        // month (index 2), and a missing argument reads as 0, giving -1, so nothing is checked.
        var newSelection = guestValue - 1
        return AlertDialog.Builder(requireContext())
            .setTitle(ResourceIds2.startOfYearTitle)
            .setSingleChoiceItems(parser.getMonthNames(), newSelection) { _, which ->
                newSelection = which
            }
            .setPositiveButton(ResourceIds2.ok) { _, _ ->
                awsConfig.setZalsaRaStartOfYear(newSelection + 1)
            }
            .setNegativeButton(ResourceIds2.cancel) { dialog: DialogInterface, _ ->
                dialog.dismiss()
            }
            .setCancelable(true)
            .create()
    }

    companion object {
        /**
         * This stores the value under the same key that onCreateDialog reads.
         */
        fun newInstance(value: Int): GuestCountDialogFragment {
            val f = GuestCountDialogFragment()
            val b = Bundle()
            b.putInt("GUEST_VALUE", value)
            f.setArguments(b)
            return f
        }
    }
}
