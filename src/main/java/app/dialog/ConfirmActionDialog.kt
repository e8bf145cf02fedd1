/*
 * Shows a confirm/cancel alert. newInstance stores the title and message resource IDs and an
 * integer action code in the fragment arguments. Tapping OK posts that code to a view model scoped
 * to the host activity, so the activity or any fragment sharing that model can run the action.
 * Cancel, back or an outside tap dismisses the dialog without posting anything.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.resources.R

class ConfirmActionDialog : DialogFragment() {

  /**
   * The activity scope keeps the posted value alive after this dialog is gone.
   */
  private val viewModel by activityViewModels<ConfirmActionViewModel>()

  private fun onPositiveClick(di: DialogInterface, i: Int) {
    viewModel.postAction(requireArguments().getInt("actionCode"))
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return AlertDialog.Builder(requireContext())
      .setTitle(requireArguments().getInt("title"))
      .setMessage(requireArguments().getInt("message"))
      .setPositiveButton(R.string.ok, ::onPositiveClick)
      .setNegativeButton(R.string.cancel, null)
      .setCancelable(true)
      .create()
  }

  companion object {
    fun newInstance(actionCode: Int, title: Int, message: Int): ConfirmActionDialog {
      val dialog = ConfirmActionDialog()
      val args = Bundle().apply {
        putInt("actionCode", actionCode)
        putInt("title", title)
        putInt("message", message)
      }
      dialog.arguments = args
      return dialog
    }
  }
}
