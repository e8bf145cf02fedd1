/*
 * Lets the user pick the first day of the week from full weekday names, and stores the matching
 * lowercase short name through AwsConfig.setZalsaRaStartOfWeek. A position taken from one
 * DateSymbols list is used as an index into the other, so both lists must share order.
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

internal class StartOfWeekDialogFragment : BaseZalsaRaSheetFragment() {

    @Inject lateinit var parser: DateSymbols
    @Inject lateinit var awsConfig: AwsConfig

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val startOfWeek = requireArguments().getString("GUEST_VALUE")
        // This is -1 when the argument is null or is not a lowercase short name, so no row is
        // preselected.
        var newSelection = parser.getShortWeekdayNamesLower().indexOf(startOfWeek)
        return AlertDialog.Builder(requireContext())
            .setTitle(ResourceIds2.startOfWeekTitle)
            .setSingleChoiceItems(parser.getWeekdayNames(), newSelection) { _, which ->
                newSelection = which
            }
            .setPositiveButton(ResourceIds2.ok) { dialog: DialogInterface, _ ->
                if (newSelection >= 0) awsConfig.setZalsaRaStartOfWeek(parser.getShortWeekdayNamesLower()[newSelection])
                // OK saves only when a row is checked; otherwise the setting stays as it was.
                dialog.dismiss()
            }
            .setNegativeButton(ResourceIds2.cancel, null)
            .setCancelable(true)
            .create()
    }

    companion object {
        fun newInstance(startOfWeek: String): StartOfWeekDialogFragment {
            val f = StartOfWeekDialogFragment()
            val b = Bundle()
            b.putString("GUEST_VALUE", startOfWeek)
            f.setArguments(b)
            return f
        }
    }
}
