/*
 * Displays a one-button alert whose title, message and button label are string resource IDs kept
 * in the fragment arguments, so they are restored when the fragment is recreated. newInstance
 * needs only the message; for example, newInstance(R.string.error_message) gets alert_title as its
 * title and ok as its button.
 */
package app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import app.resources.R

class ConfirmDialog : AppCompatDialogFragment() {

  private var positiveListener: DialogInterface.OnClickListener? = null

  private fun onDismissClick(di: DialogInterface, i: Int) {
    di.dismiss()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Fallback used when positiveListener is null, so the button then only dismisses the dialog.
    val listener = DialogInterface.OnClickListener(::onDismissClick)
    // Throws IllegalStateException when the dialog was built without arguments, so create it
    // through newInstance.
    val bundle = requireArguments()
    return AlertDialog.Builder(context)
      .setTitle(bundle.getInt(EXTRA_TITLE))
      .setMessage(bundle.getInt(EXTRA_MESSAGE))
      .setPositiveButton(bundle.getInt(EXTRA_POSITIVE), positiveListener ?: listener)
      .create()
  }

  companion object {
    private const val EXTRA_TITLE = "EXTRA_TITLE"
    private const val EXTRA_MESSAGE = "EXTRA_MESSAGE"
    private const val EXTRA_POSITIVE = "EXTRA_POSITIVE"

    fun newInstance(
      message: Int,
      title: Int = R.string.alert_title,
      positive: Int = R.string.ok,
    ): ConfirmDialog {
      val args = Bundle()
      args.putInt(EXTRA_MESSAGE, message)
      args.putInt(EXTRA_TITLE, title)
      args.putInt(EXTRA_POSITIVE, positive)
      return ConfirmDialog().apply {
        arguments = args
      }
    }
  }
}
