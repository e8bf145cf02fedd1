/*
 * Shows a dialog whose title and message ids come from SimpleDialogArgs, with one OK button that
 * only dismisses. The args are parsed lazily from the fragment's arguments through
 * ArgumentsSupplier, so showing this dialog without arguments throws in onCreateDialog.
 */
package jp.ralralia.core.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.dialog.SimpleDialogArgs
import app.resources3.ResourceIds2
import androidx.navigation.NavArgsLazy

class SimpleDialog : DialogFragment() {

    private val viewModel: SimpleDialogArgs by NavArgsLazy(
        SimpleDialogArgs::class,
        ArgumentsSupplier(this)
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(viewModel.titleRes)
            .setMessage(viewModel.descriptionRes)
            .setPositiveButton(
                ResourceIds2.ID_OK
            ) { dialog, which ->
                dismiss()
            }
            .create()
    }
}
